package com.braneza.ecmobile.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coupon and comment records read from and written to the server's JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	@Test
	public void couponReadsTheServersFieldsAndWritesThemBack() throws Exception {
		COUPON coupon = COUPON.fromJson(new JSONObject("{\"cpns_id\":\"12\",\"cpns_name\":\"满100减10\",\"memc_code\":\"B12X\","
				+ "\"memc_used_times\":2,\"to_time\":\"2026-12-31\",\"cpns_point\":\"50\",\"canusecoupon_nums\":3}"));
		assertEquals("满100减10", coupon.cpns_name);
		assertEquals(2, coupon.memc_used_times);
		assertEquals("", coupon.from_time);
		assertEquals(0, coupon.notcanusecoupon_nums);

		COUPON back = COUPON.fromJson(new JSONObject(coupon.toJson().toString()));
		assertEquals(coupon.toJson().toString(), back.toJson().toString());
		assertEquals("B12X", back.memc_code);
		assertEquals(3, back.canusecoupon_nums);
		assertNull(COUPON.fromJson(null));
	}

	@Test
	public void commentReadsItsTimeFromTimeAndItsPictureAsAPhoto() throws Exception {
		COMMENTS comment = COMMENTS.fromJson(new JSONObject("{\"comment_id\":7,\"goods_id\":\"42\",\"goods_point\":5,"
				+ "\"time\":\"2026-12-01\",\"comment_time\":\"unused\",\"author\":\"李\","
				+ "\"goods_img\":{\"thumb\":\"http://www.shop.example/t/42.jpg\",\"url\":\"http://www.shop.example/i/42.jpg\"}}"));
		assertEquals(7, comment.comment_id);
		assertEquals("2026-12-01", comment.comment_time);
		assertEquals("", comment.comment);
		assertEquals("http://www.shop.example/t/42.jpg", comment.goods_img.thumb);
		assertEquals("http://www.shop.example/i/42.jpg", comment.goods_img.url);
		PHOTO back = COMMENTS.fromJson(new JSONObject(comment.toJson().toString())).goods_img;
		assertEquals(comment.goods_img.thumb + comment.goods_img.small + comment.goods_img.url, back.thumb + back.small + back.url);
		assertNull(COMMENTS.fromJson(new JSONObject("{}")).goods_img);
		assertNull(COMMENTS.fromJson(null));
	}
}
