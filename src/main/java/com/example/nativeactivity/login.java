/*
 * Connects a native game activity to QuickSDK for init, login, logout, account switch, payment,
 * role reporting and exit. init stores the activity, registers callbacks and starts the SDK, so it
 * must run before any other method. The game calls login, logout, pay and submitGameInfo with
 * plain values or JSON strings, and each SDK call is posted to the UI thread. Results come back
 * through the registered callbacks, which update the shared userInfo and isinit fields and call
 * clib_onloginend or clib_onrestart on the activity. The lifecycle methods forward each activity
 * event to Sdk.
 */
package com.example.nativeactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class login {

	private GL2JNIActivity activity;
	/**
	 * Set to true only by the init success callback. login and logout do nothing while it is
	 * false, but pay and submitGameInfo do not check it.
	 */
	private boolean isinit = false;
	// 当前登录的用户数据
	private UserInfo userInfo = null;
	/**
	 * Caches the user, then reports uid, username, token and channel code to the game as one JSON
	 * string. Both the login callback and login() use it, so a cached user is reported again
	 * without a second SDK login.
	 */
	private void onloginend(UserInfo usr)
	{
		userInfo = usr;
		JSONObject json = new JSONObject();
		try {
			json.put("uid", userInfo.getUID());
			json.put("username", userInfo.getUserName());
			json.put("token", userInfo.getToken());
	    
			json.put("channel_code", Extend.getInstance().getChannelType());
	    } catch (JSONException e) { }
        activity.clib_onloginend(json.toString());
	}
	
	private void initQkNotifiers()
	{
	// The registrations are chained, one call per notifier. Each callback runs whenever the SDK
	// reports an outcome, not only in answer to a call from this class.
	QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
	        	isinit = true;
			}

			@Override
			public void onFailed(String msg, final String error) {
				// isinit stays false after a failure, so login and logout stay no-ops. The
				// non-cancelable dialog only shows the status text.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage(String.format("sdk初始化失败，状态:%s", msg));
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				});
				builder.setCancelable(false);
				builder.create().show();
			}
		}).setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// A null user is ignored, so any earlier userInfo stays cached.
				if (userInfo == null) {
					return;
				}
                onloginend(userInfo);
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String arg0, String arg1) {
			}
		}).setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
	           /* 渠道sdk已经注销 */
	            userInfo = null; // 清除之前登录的用户数据
	            // userInfo was cleared first, so the next login() opens the SDK login UI instead
	            // of replaying the old user.
	            activity.clib_onrestart();
			}

			@Override
			public void onFailed(String arg0, String arg1) {
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo == null) {
					return;
				}
	            /*  切换账号成功  */
				login.this.userInfo = userInfo; // 需要保存下切换账号后返回的用户登陆数据，调用pay方法需需要
	            activity.clib_onrestart();
			}

			@Override
			public void onFailed(String arg0, String arg1) {
			}

			@Override
			public void onCancel() {
			}
		}).setPayNotifier(new PayNotifier() {

			// Payment outcomes are not forwarded to the game. Each payment callback has an empty
			// body.
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
			}
			@Override
			public void onFailed(String sdkOrderID, String cpOrderID,
					String msg) {
			}

			@Override
			public void onCancel(String cpOrderID) {
			}
		}).setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// 渠道SDK需要退出了,游戏方需要完成自己的退出


				activity.finish();
				// finish alone would leave the process alive, so System.exit(0) ends it.
				System.exit(0); 	
			}

			@Override
			public void onFailed(String msg, String arg1) {
			}
			
		});
	}
		
	public void init(GL2JNIActivity x)
	{
		activity = x;
		
		QuickSDK.getInstance().setIsLandScape(false);// 竖屏 login框或者pay框出来的画面
        // The callbacks are registered before Sdk init, so the init outcome has a listener in
        // place.
        initQkNotifiers();
        Sdk.getInstance().init(activity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        // Sdk also gets its create event here, so the host activity does not forward onCreate
        // itself.
        Sdk.getInstance().onCreate(activity);
	}
		
	/**
	 * There are three outcomes: not initialised, so nothing happens; a user is cached, so it is
	 * reported at once on the calling thread; otherwise the SDK login UI starts on the UI thread.
	 * Its result arrives through LoginNotifier.
	 */
	public void login() {
        if(isinit)
        {
        	if(userInfo != null)
            {
            	onloginend(userInfo);
            }
            else
            {
            	activity.runOnUiThread(new Runnable() {
            		
            		@Override
            		public void run() {
            			try{
            				User.getInstance().login(activity);
            			}catch(Exception e){
            				e.printStackTrace();
            			}
            		}
            	});
            }
        }
	}
	
	/**
	 * Runs only when the SDK is initialised and a user is cached. The result arrives through
	 * LogoutNotifier, which clears userInfo and restarts the game.
	 */
	public void logout() {
		if(isinit)
		{
			if(userInfo != null)
			{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try{
							User.getInstance().logout(activity);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
	
	/**
	 * All keys read below must be present, and itemCount and amount must parse as integers.
	 * Otherwise the exception is printed and no payment starts. For example, itemCount "2" and
	 * amount "600" give count 2 and amount 600.
	 */
	public void pay(final String payinfo) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try{
					JSONObject json = new JSONObject(payinfo);
		            GameRoleInfo gameRole = new GameRoleInfo();
		            gameRole.setServerID(json.getString("serverId")); // 设置游戏服务器id
		            gameRole.setServerName(json.getString("serverName")); // 设置游戏服务器名称
		            gameRole.setGameRoleName(json.getString("roleName")); // 设置游戏角色名称
		            gameRole.setGameRoleID(json.getString("roleId")); // 设置游戏角色id
		            gameRole.setRoleCreateTime(json.getString("birthday")); // 设置游戏创建时间
		            gameRole.setGameUserLevel(json.getString("roleLevel")); // 设置游戏角色等级
		            gameRole.setVipLevel(json.getString("vipLevel")); // 游戏角色的vip等级
		            gameRole.setGameBalance(json.getString("balance")); // 设置游戏内的虚拟币
		            gameRole.setPartyName(json.getString("orgName")); // 设置公会名称
		            OrderInfo order = new OrderInfo();
		            // A random UUID without its four hyphens gives a 32-character order id. It is
		            // new on every call, so repeating a pay call creates a separate order.
		            order.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));// 设置游戏商订单id
		            order.setGoodsName(json.getString("itemName")); // 设置商品名称
		            order.setGoodsDesc(json.getString("itemName")); // 设置商品描述
		            order.setCount(Integer.parseInt(json.getString("itemCount")));// 设置商品数量
		            order.setAmount(Integer.parseInt(json.getString("amount"))); // 设置金额
		            order.setGoodsID(json.getString("itemId"));
		            // These fields travel with the order as one JSON string in its extras params.
		            JSONObject jsonext = new JSONObject();
		            jsonext.put("roleid", json.getString("roleId"));
		            jsonext.put("itemid", json.getString("itemId"));
		            jsonext.put("amount", json.getString("itemCount"));
	                jsonext.put("serverid", json.getString("serverId"));
	                order.setExtrasParams(jsonext.toString());
	                
	                System.out.println("quicksdk pay=============>");
	                Payment.getInstance().pay(activity, order, gameRole);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Sends the role snapshot to the SDK. Any missing key, or a sceneValue that is not an integer,
	 * throws and is printed, and nothing is submitted.
	 */
	public void submitGameInfo(final String gameinfo) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try{
					JSONObject json = new JSONObject(gameinfo);
		            GameRoleInfo info = new GameRoleInfo();
		            info.setServerID(json.getString("serverId")); // 设置游戏服务器id
		            info.setServerName(json.getString("serverName")); // 设置游戏服务器名称
		            info.setGameRoleName(json.getString("roleName")); // 设置游戏角色名称
		            info.setGameRoleID(json.getString("roleId")); // 设置游戏角色id
		            info.setGameUserLevel(json.getString("roleLevel")); // 设置游戏角色等级
		            info.setVipLevel(json.getString("vipLevel")); // 游戏角色的vip等级
		            info.setGameBalance(json.getString("balance")); // 设置游戏内的虚拟币
		            info.setGameUserLevel(json.getString("roleLevel")); // 游戏用户等级
		            info.setPartyName(json.getString("orgName")); // 设置公会名称
		            info.setRoleCreateTime(json.getString("birthday"));// 设置角色创建时间
		            info.setPartyId(json.getString("orgId"));
		            info.setGameRoleGender(json.getString("roleSex"));
		            info.setGameRolePower(json.getString("fightcap")); // 设置角色战力
		            info.setPartyRoleId(json.getString("orgOfficeId"));
		            info.setPartyRoleName(json.getString("orgOfficeName")); // 设置角色公会中的名称
		            info.setProfessionId(json.getString("schoolId")); // 设置职业id
		            info.setProfession(json.getString("schoolName")); // 设置职业名称
		            info.setFriendlist(json.getString("friendList")); // 设置好友关系
		            // sceneValue 为 0 时按创建角色上报
		            boolean create = false;
		            // For example, sceneValue "0" sends a role-creation report, while "1" or "2"
		            // sends an update with create false.
		            if (Integer.parseInt(json.getString("sceneValue")) == 0) {
		                create = true;
		            }
		            System.out.println(String.format("quicksdk SetGameRoleInfo=============> %s %b",
		            		json.getString("sceneValue"), create));
		            User.getInstance().setGameRoleInfo(activity, info, create);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Each lifecycle method passes the activity stored by init, so init must have run first. The
	 * host activity has to call these from its own matching callbacks.
	 */
	protected void onResume() {
		Sdk.getInstance().onResume(activity);
	}

	protected void onPause() {
		Sdk.getInstance().onPause(activity);
	}

	protected void onStart() {
		Sdk.getInstance().onStart(activity);
	}

	protected void onStop() {
		Sdk.getInstance().onStop(activity);
	}

	protected void onDestroy() {
		Sdk.getInstance().onDestroy(activity);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	protected void onRestart() {
		Sdk.getInstance().onRestart(activity);
	}
	 protected void onNewIntent(Intent intent) {
		 // Unlike the other forwards, this one passes only the intent.
		 Sdk.getInstance().onNewIntent(intent);

	    }

	    public void onBackPressed() {
	    	
	                }

	    public void onConfigurationChanged(Configuration newConfig) {
	        
	        }
		
	/**
	 * If the SDK shows its own exit dialog, exit is called directly. Otherwise a local confirm
	 * dialog calls exit on OK, and Cancel only closes the dialog. ExitNotifier success then ends
	 * the process.
	 */
	public void exit() {
		if(QuickSDK.getInstance().isShowExitDialog())
		{
			Sdk.getInstance().exit(activity);
		}else
		{
			new AlertDialog.Builder(activity)
				.setTitle("退出")
				.setMessage("是否退出游戏?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								Sdk.getInstance().exit(activity);
							}
						}).setNegativeButton("取消", null)
				.show();
			}
		}

}
