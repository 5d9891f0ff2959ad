// Stand-in for ActiveAndroid's Model, the base of the app's stored records (ActiveAndroid is not
// served): the records here only read and write JSON.
package com.external.activeandroid;

public abstract class Model {
}
