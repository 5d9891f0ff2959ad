/*
 * Walks the account screens as a user would, following each started intent to the next activity
 * and reading SMS codes from the shop server's log. fill types into fields and clicks, and
 * waitForNext polls until a screen starts another. signIn reports success when the sign-in screen
 * finishes and failure when a toast appears. The first test chains sign-up, sign-in, sign-out,
 * recovery and a refused old password. The second checks each screen's own checks and the server's
 * refusal of a wrong SMS code.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.braneza.ecmobile.ShopStandIn;
import com.external.activeandroid.util.Code;
import com.shopmobile.ubestway.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-up, sign-in, sign-out and password recovery, from the mine tab, against the shop server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Matches ReflectionUtils.isMobile's pattern: 1, then 3, then nine more digits.
	 */
	private static final String MOBILE = "13912345678";

	@Before
	public void setUp() throws Exception {
		ShopStandIn.start();
	}

	private static Activity open(Class<? extends Activity> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Fills the fields (id, text, ...) and clicks button. */
	private static void fill(Activity screen, int button, Object... fields) {
		// Fields come in id and text pairs; an odd count makes fields[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			((TextView) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		screen.findViewById(button).performClick();
	}

	private static Intent waitForNext(final Activity screen) throws Exception {
		// peek leaves the intent queued, so the get below still returns it.
		ShopStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static boolean signIn(Activity signin, String password) throws Exception {
		// Clears the old toast so that one left from an earlier step cannot end the wait early.
		ShadowToast.reset();
		fill(signin, R.id.login, R.id.mobile, MOBILE, R.id.password, password);
		// A finishing sign-in screen means success; a toast means the screen or the server
		// refused.
		ShopStandIn.waitFor(() -> signin.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return signin.isFinishing();
	}

	@Test
	public void signUpSignInSignOutAndRecoverThePassword() throws Exception {
		ActivityController<EcmobileMainActivity> main = Robolectric.buildActivity(EcmobileMainActivity.class).setup();
		main.get().findViewById(R.id.tab_mystore).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.get().findViewById(R.id.profile_signin).performClick();

		Activity signin = open(A0_SigninActivity.class, shadowOf(main.get()).getNextStartedActivity());
		signin.findViewById(R.id.register).performClick();
		Activity step1 = open(A1_SignupStep1Activity.class, shadowOf(signin).getNextStartedActivity());
		// The captcha text comes from the shared Code instance, which holds the text of the
		// picture drawn last.
		fill(step1, R.id.register_register, R.id.mobile, MOBILE, R.id.vc_code, Code.getInstance().getCode());
		Activity step2 = open(A1_SignupStep2Activity.class, waitForNext(step1));
		// Read only after step 2 has opened, once the server has answered step 1's request.
		String sms = ShopStandIn.lastSms(MOBILE);
		fill(step2, R.id.register_register, R.id.smscode, sms, R.id.newpasswd, "tea123", R.id.confirmnewpasswd, "tea123");
		assertTrue(signIn(open(A0_SigninActivity.class, waitForNext(step2)), "tea123"));

		// Pausing and resuming the main screen makes the mine tab show the signed-in number.
		main.pause().resume();
		assertEquals(MOBILE, ((TextView) main.get().findViewById(R.id.profile_name)).getText().toString());
		main.get().findViewById(R.id.profile_signout).performClick();
		SharedPreferences userInfo = main.get().getSharedPreferences("userInfo", 0);
		assertEquals("", userInfo.getString("uid", ""));
		assertEquals(main.get().getString(R.string.signin_to_see), ((TextView) main.get().findViewById(R.id.profile_name)).getText().toString());

		// The first sign-in screen is still alive and now opens password recovery.
		signin.findViewById(R.id.find_password).performClick();
		Activity lost1 = open(A1_SignupLostStep1Activity.class, shadowOf(signin).getNextStartedActivity());
		fill(lost1, R.id.resend, R.id.mobile, MOBILE);
		// The resend button is disabled as soon as it is clicked, before the server answers.
		assertFalse(lost1.findViewById(R.id.resend).isEnabled());
		// Waits for a recovery code that differs from the sign-up code, so the code typed next is
		// the new one.
		ShopStandIn.waitFor(() -> !sms.equals(ShopStandIn.lastSms(MOBILE)));
		fill(lost1, R.id.register_register, R.id.smscode, ShopStandIn.lastSms(MOBILE));
		// Step 1 starts step 2 at once, without waiting for a server answer; the code is checked
		// when the new password is sent.
		Activity lost2 = open(A1_SignupLostStep2Activity.class, shadowOf(lost1).getNextStartedActivity());
		fill(lost2, R.id.register_register, R.id.newpasswd, "green456", R.id.confirmnewpasswd, "green456");
		assertTrue(signIn(open(A0_SigninActivity.class, waitForNext(lost2)), "green456"));
		assertTrue(userInfo.getString("uid", "").matches("\\d+"));

		// A fresh sign-in screen with the replaced password must fail with the server's error
		// toast.
		assertFalse(signIn(Robolectric.setupActivity(A0_SigninActivity.class), "tea123"));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Refusals here come from the screen itself: the toast appears at once and no screen is
	 * started.
	 */
	private static void assertRefused(Activity screen, int button, int message, Object... fields) {
		fill(screen, button, fields);
		assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** The server checks the SMS code that it sent: a wrong one is refused. */
	private static void assertRefusedByServer(Activity screen, Object... fields) throws Exception {
		fill(screen, R.id.register_register, fields);
		// Polls for the server's toast text, since this refusal needs a round trip.
		ShopStandIn.waitFor(() -> "短信验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void eachScreenRefusesEmptyOrWrongInput() throws Exception {
		Activity signin = Robolectric.setupActivity(A0_SigninActivity.class);
		assertRefused(signin, R.id.login, R.string.mobile_cannot_be_empty);
		// Field texts carry over between calls, so each check below adds one field and reaches the
		// next refusal.
		assertRefused(signin, R.id.login, R.string.password_cannot_be_empty, R.id.mobile, MOBILE);

		Activity step1 = Robolectric.setupActivity(A1_SignupStep1Activity.class);
		assertRefused(step1, R.id.register_register, R.string.mobile_cannot_be_empty);
		// The second digit, 2, fails the 1[3-9] pattern.
		assertRefused(step1, R.id.register_register, R.string.mobile_isnotright, R.id.mobile, "12912345678");
		assertRefused(step1, R.id.register_register, R.string.verifycode_cannot_be_empty, R.id.mobile, MOBILE);
		assertRefused(step1, R.id.register_register, R.string.verifycode_isnotright, R.id.vc_code, "??");
		// Refreshing draws a new captcha, so the code is read from Code after this click.
		step1.findViewById(R.id.vc_shuaixi).performClick();
		fill(step1, R.id.register_register, R.id.mobile, "13800000001", R.id.vc_code, Code.getInstance().getCode());
		// Waits for the progress dialog to close, then checks that the server's answer for this
		// number did not lead on to step 2.
		ShopStandIn.waitFor(() -> !((android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
		assertNull(shadowOf(step1).getNextStartedActivity());

		Activity step2 = Robolectric.buildActivity(A1_SignupStep2Activity.class, new Intent().putExtra("mobile", "13700000002")).setup().get();
		assertRefused(step2, R.id.register_register, R.string.smscode_cannot_be_empty);
		assertRefused(step2, R.id.register_register, R.string.password_cannot_be_empty, R.id.smscode, "000000");
		assertRefused(step2, R.id.register_register, R.string.confirmnewpasswd_cannot_be_empty, R.id.newpasswd, "a");
		assertRefused(step2, R.id.register_register, R.string.passwdnotsame, R.id.confirmnewpasswd, "b");
		// Matching passwords pass the local checks, leaving the typed 000000 code for the server
		// to refuse.
		assertRefusedByServer(step2, R.id.confirmnewpasswd, "a");

		Activity lost1 = Robolectric.setupActivity(A1_SignupLostStep1Activity.class);
		assertRefused(lost1, R.id.resend, R.string.mobile_cannot_be_empty);
		assertRefused(lost1, R.id.register_register, R.string.smscode_cannot_be_empty);
		fill(lost1, R.id.resend, R.id.mobile, "13800000001");
		ShopStandIn.waitFor(() -> ShopStandIn.lastSms("13800000001") != null);
		fill(lost1, R.id.register_register, R.id.smscode, "000000");

		Activity lost2 = open(A1_SignupLostStep2Activity.class, shadowOf(lost1).getNextStartedActivity());
		assertRefused(lost2, R.id.register_register, R.string.newpasswd_cannot_be_empty);
		assertRefused(lost2, R.id.register_register, R.string.confirmnewpasswd_cannot_be_empty, R.id.newpasswd, "a");
		assertRefused(lost2, R.id.register_register, R.string.passwdnotsame, R.id.confirmnewpasswd, "b");
		assertRefusedByServer(lost2, R.id.confirmnewpasswd, "a");
	}
}
