// Stand-in for viewpagerindicator's PageIndicator: a type the home screen declares fields of.
package com.external.viewpagerindicator;

public interface PageIndicator {
}
