/*
 * Drives the phone-verification screen against the local trade server. click types a number,
 * presses a button and idles the main looper until the expected toast appears. This waits out
 * SmsCodeSender's thread and the reply that PhoneTestHandler delivers. The last test reads the
 * code the server printed, rejects a wrong code and accepts the right one.
 */
package com.quarilia.mit_atrade.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quarilia.mit_atrade.xs.E316.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 验证手机 against the trade server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {

	private AtyPhoneTest phone;

	@Before
	public void start() throws Exception {
		StandIn.start();
		phone = Robolectric.setupActivity(AtyPhoneTest.class);
	}

	private void click(int button, String number, String expectedToast) throws InterruptedException {
		phone.<EditText>findViewById(R.id.edit_phone_num).setText(number);
		phone.findViewById(button).performClick();
		StandIn.waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void numberIsCheckedBeforeSending() throws Exception {
		// A single space counts as an empty number, and ten digits fail the length check.
		click(R.id.gain_phone_code, " ", "手机号码不能为空");
		click(R.id.gain_phone_code, "1380013800", "手机号码不能小于11位数");
	}

	@Test
	public void sendShowsTheServersAnswer() throws Exception {
		click(R.id.gain_phone_code, "13800138000", "短信验证码发送成功，请注意查收");
		// Eleven characters pass the screen's own checks, so here the server's digit check rejects
		// the number and its message is shown.
		click(R.id.gain_phone_code, "1380013800x", "手机号码格式不正确");
	}

	@Test
	public void onlyTheSentCodeOpensMemberSelection() throws Exception {
		click(R.id.gain_phone_code, " 13900139000 ", "短信验证码发送成功，请注意查收");
		// The send succeeded with spaces around the number, and the server accepts only eleven
		// bare digits, so the screen trims the input before sending.
		Matcher sent = Pattern.compile("13900139000: (\\d{6})").matcher(StandIn.sms.toString(StandardCharsets.UTF_8));
		assertTrue(sent.find());

		phone.<EditText>findViewById(R.id.edit_code).setText("12345");
		click(R.id.next, "13900139000", "验证码错误");
		assertNull(shadowOf(phone).getNextStartedActivity());
		assertFalse(phone.isFinishing());

		phone.<EditText>findViewById(R.id.edit_code).setText(sent.group(1));
		phone.findViewById(R.id.next).performClick();
		StandIn.waitFor(phone::isFinishing);
		assertEquals(AtyChooseCompany.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
		// The verified number is kept in AreaProvider's static field for later steps.
		assertEquals("13900139000", AreaProvider.phoneNumber);
	}
}
