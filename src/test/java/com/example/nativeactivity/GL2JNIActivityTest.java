/*
 * Drives GL2JNIActivity under Robolectric and checks how its login bridge answers each call the
 * native side makes. Before every test, launch builds the activity from a launcher intent and runs
 * it through onCreate, onStart and onResume, then keeps its bridge. The SDK classes and GL2JNILib
 * write what they receive to the Android log under the tags QuickSDK and GL2JNILib. The helpers
 * read those messages back as plain lists, so the tests assert on call order and on payloads. The
 * exit test installs a SecurityManager so that System.exit becomes an exception it can catch.
 */
package com.example.nativeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.Sdk;
import com.quicksdk.User;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job of login, through GL2JNIActivity as the launcher starts it and the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class GL2JNIActivityTest {

	/**
	 * Role fields as object text with unquoted keys, left open at the end; each test appends its
	 * last field and the closing brace, as in ROLE + "amount:8}".
	 */
	private static final String ROLE = "{serverId:s,serverName:n,roleName:h,roleId:r,birthday:1,roleLevel:2,"
			+ "vipLevel:3,balance:4,orgName:g,orgId:o,roleSex:5,fightcap:6,orgOfficeId:f,orgOfficeName:c,"
			+ "schoolId:m,schoolName:k,friendList:l,itemName:gem,itemCount:7,itemId:i,";

	private ActivityController<GL2JNIActivity> controller;
	private login bridge;

	@Before
	public void launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		controller = Robolectric.buildActivity(GL2JNIActivity.class, intent).setup();
		bridge = controller.get().bridge;
	}

	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static String uid(String sent) throws Exception {
		// Strips the "onloginend " prefix that GL2JNILib adds and reads uid from the JSON after
		// it, so "onloginend {"uid":"guest2",...}" gives guest2.
		return new JSONObject(sent.substring("onloginend ".length())).getString("uid");
	}

	private static int logins() {
		// Counts only the log lines that equal "login" exactly, which are calls that reached
		// User.login, not answers the bridge gives from a user it already holds.
		return Collections.frequency(log("QuickSDK"), "login");
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startInitialisesTheSdkAndShowsAnInitFailure() {
		// Setup has already logged the orientation, the init, and the three lifecycle calls in
		// that order, so a login made now reaches the native side once.
		assertEquals(Arrays.asList("landscape false", "init YOUR_PRODUCT_CODE", "onCreate", "onStart", "onResume"),
				log("QuickSDK"));
		bridge.login();
		assertEquals(1, log("GL2JNILib").size());

		// Empty code and key take the failure branch of Sdk.init, and the failure is expected to
		// appear as the latest alert dialog.
		Sdk.getInstance().init(controller.get(), "", "");
		assertEquals("提示", shadowOf(dialog()).getTitle());
		assertEquals("sdk初始化失败，状态:no product code or key", shadowOf(dialog()).getMessage());
	}

	@Test
	public void loginSendsTheUserAndReplaysIt() throws Exception {
		bridge.login();
		bridge.login();
		List<String> sent = log("GL2JNILib");
		// Both logins send identical text, yet the SDK log holds a single login, so the second
		// answer is a replay of the stored user.
		assertEquals(sent.get(0), sent.get(1));
		assertTrue(sent.get(0).matches("onloginend \\{\"uid\":\"\\w+\",\"username\":\"[\\w ]+\","
				+ "\"token\":\"[\\w-]+\",\"channel_code\":0}"));
		assertEquals(1, logins());
	}

	@Test
	public void logoutClearsTheUserAndRestarts() throws Exception {
		// With no user signed in, logout never reaches User.logout.
		bridge.logout();
		assertFalse(log("QuickSDK").contains("logout"));
		bridge.login();
		bridge.logout();
		bridge.login();
		List<String> sent = log("GL2JNILib");
		// The sent messages run login, restart, login: the second login signs in a new guest, so
		// the two uids differ and the SDK saw two logins.
		assertEquals("onrestart", sent.get(1));
		assertNotEquals(uid(sent.get(0)), uid(sent.get(2)));
		assertEquals(2, logins());
	}

	@Test
	public void switchAccountRestartsAndReplaysTheNewUser() throws Exception {
		bridge.login();
		// The switch delivers a new guest through the switch notifier; the following login replays
		// that user, so the SDK still saw only one login.
		User.getInstance().switchAccount(controller.get());
		bridge.login();
		List<String> sent = log("GL2JNILib");
		assertEquals("onrestart", sent.get(1));
		assertNotEquals(uid(sent.get(0)), uid(sent.get(2)));
		assertEquals(1, logins());
	}

	@Test
	public void payHandsBillingTheOrderAndIsUnpaid() {
		bridge.pay(ROLE + "amount:8}");
		bridge.pay(ROLE + "amount:8.0}");
		List<String> calls = log("QuickSDK");
		assertTrue(calls.get(calls.size() - 1).matches("pay \\{cpOrderID=[0-9a-f]{32}, goodsName=gem, goodsDesc=gem,"
				+ " count=7, amount=8, goodsID=i, extrasParams=\\{\"roleid\":\"r\",\"itemid\":\"i\",\"amount\":\"7\","
				+ "\"serverid\":\"s\"\\}\\} role \\{serverID=s, serverName=n, gameRoleName=h, gameRoleID=r,"
				+ " roleCreateTime=1, gameUserLevel=2, vipLevel=3, gameBalance=4, partyName=g\\}: unpaid"));
		// Of the two amounts, 8 and 8.0, exactly one order reaches Payment; it carries amount=8,
		// count taken from itemCount and a 32-hex-digit order id.
		assertEquals(1, calls.stream().filter(call -> call.startsWith("pay ")).count());
	}

	@Test
	public void submitGameInfoReportsCreateOrUpdate() {
		bridge.submitGameInfo(ROLE + "sceneValue:0}");
		bridge.submitGameInfo(ROLE + "sceneValue:2}");
		bridge.submitGameInfo(ROLE + "sceneValue:x}");
		List<String> calls = log("QuickSDK");
		// The last two lines belong to sceneValue 0 and 2, so the call with sceneValue x adds no
		// setGameRoleInfo line.
		assertTrue(calls.get(calls.size() - 2).matches("setGameRoleInfo create=true \\{serverID=s, .*, friendlist=l}"));
		assertTrue(calls.get(calls.size() - 1).startsWith("setGameRoleInfo create=false {"));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// Clears the setup's log so the list holds only the calls below; restart also brings
		// onStart and onResume, in that order.
		ShadowLog.clear();
		controller.newIntent(new Intent("next"));
		shadowOf(controller.get()).callOnActivityResult(7, 0, null);
		controller.pause().stop().restart().resume().destroy();
		assertEquals(Arrays.asList("onNewIntent Intent { act=next }", "onActivityResult 7 0", "onPause", "onStop",
				"onRestart", "onStart", "onResume", "onDestroy"), log("QuickSDK"));
	}

	@Test
	public void exitAsksFirstThenEndsTheProcess() {
		bridge.exit();
		assertEquals("退出", shadowOf(dialog()).getTitle());
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(controller.get().isFinishing());

		bridge.exit();
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Installed after the positive click but before idling, so the queued exit runs under it;
		// the empty checkPermission lets the manager later be set back to null.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		SecurityException exit = null;
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
			exit = e;
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("exit 0", exit.getMessage());
		// System.exit threw, so any code after it did not run, which means finish was called
		// before the exit.
		assertTrue(controller.get().isFinishing());
	}
}
