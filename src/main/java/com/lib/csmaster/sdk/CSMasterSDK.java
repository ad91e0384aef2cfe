/*
 * Adapts the CSMaster base SDK to the Quick channel SDK (Sdk, QuickSDK, User, Payment). onCreate
 * registers one notifier per channel event, and each notifier turns the channel result into a call
 * on the game's CSMaster callbacks. Login, account-switch and payment results are first checked
 * through the base class's onGotUserInfo or onGotOrderInfo. The fields userID, userName, roleID
 * and the goods fields are filled by login, submitUserInfo and doPayBySDK, and the pay notifier
 * reads them later for ad reporting. onCreate must run before login, because login only starts a
 * channel login after the init notifier has set inited.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.utils.FloatView;
import com.lib.csmaster.utils.SharedPreferencesUtil;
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

import java.util.HashMap;
import java.util.Map;

public class CSMasterSDK extends CSMasterBaseSDK{
	/**
	 * Returned by getChannelName and passed as the channel identifier to every onGotUserInfo and
	 * onGotOrderInfo call.
	 */
	private final String CHANNEL_NAME = "quick";


    private static CSMasterSDK masterSDK;

    public static CSMasterSDK getInstance() {

        if (masterSDK == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // creating another instance.
            synchronized (CSMasterSDK.class) {
                if (masterSDK == null) {
                    masterSDK = new CSMasterSDK();
                }
            }
        }
        return masterSDK;
    }

    public CSMasterSDK() {
    }

	//QuickSDK初始化标记
	private boolean inited;
	
	public void initGameActivity(Activity activity) {
		super.initGameActivity(activity);
	}
	
	public void onCreate(Context context) {
		super.onCreate(context);
		// QuickAdUtil.init is a no-op unless initMSA turned ads on at application start.
		Sdk.getInstance().onCreate(mActivity);
		QuickAdUtil.init(context , (String) configInfo.getSdkConfigMap().get("productCode"));
		// The init notifier is registered before Sdk.init is called, so the init result has a
		// listener when it arrives.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				inited = true;
			}
			
			@Override
			public void onFailed(String message, String trace) {
				inited = false;
			}
		});
		// productCode and productKey come from the config entries named by getConfigKeys.
		Sdk.getInstance().init(mActivity, (String) configInfo.getSdkConfigMap().get("productCode"), (String) configInfo.getSdkConfigMap().get("productKey"));
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			
			@Override
			public void onSuccess(UserInfo userInfo) {
				// Kept for the later ad reports in submitUserInfo and in the pay notifier.
				userID = userInfo.getUID();
				userName = userInfo.getUserName();
				// Sent to onGotUserInfo for checking with the keys uid, username, product_code and
				// token.
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", userInfo.getUID());
				params.put("username", userInfo.getUserName());
				params.put("product_code", (String) configInfo.getSdkConfigMap().get("productCode"));
				params.put("token", userInfo.getToken());
				onGotUserInfo(mActivity, getChannelName(), params, new CSMasterCallBack<CSMasterGotUserInfo>() {
					@Override
					public void onSuccess(CSMasterGotUserInfo gotUserInfo) {
						// The account report is sent only for a newly registered user, but the
						// active report is sent on every verified login, with role "0".
						if (gotUserInfo.getRegister()){
							QuickAdUtil.account(userInfo.getUID() , userInfo.getUserName());
						}
						QuickAdUtil.active(userInfo.getUID() , userInfo.getUserName() ,  "0");
						// The float view is wired to open TestDialog with the verified user info
						// before the game's login callback receives the result.
						FloatView floatView = FloatView.getInstance(mActivity);
						floatView.setFloatClickListener(new TestDialogClickListener(mActivity, gotUserInfo));
						floatView.showFloat();
						loginCallBack.onSuccess(gotUserInfo);

					}
					
					@Override
					public void onFailed(CSMasterErrorInfo errorInfo) {
						loginCallBack.onFailed(errorInfo);
					}
				});
				
			}
			
			@Override
			public void onFailed(String message, String trace) {
				// A channel login failure maps to code -100103, and a cancel maps to -100101.
				loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
				
			}
			
			@Override
			public void onCancel() {
				loginCallBack.onFailed(new CSMasterErrorInfo(-100101, "登陆取消"));
				
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			
			@Override
			public void onSuccess() {
				// A channel logout reaches the game through the switch-account callback as failure
				// -1000103. If no listener is set, it is dropped.
				if (switchCallBack != null) {
					switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
				}
			}
			
			@Override
			public void onFailed(String message, String trace) {
				
			}
		});
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// Checked like a login, but without product_code. The result goes only to
				// switchCallBack, with no ad report and no float view setup.
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", userInfo.getUID());
				params.put("username", userInfo.getUserName());
				params.put("token", userInfo.getToken());
				onGotUserInfo(mActivity, getChannelName(), params, new CSMasterCallBack<CSMasterGotUserInfo>() {
					
					@Override
					public void onSuccess(CSMasterGotUserInfo gotUserInfo) {
						if (switchCallBack != null) {
							switchCallBack.onSuccess(gotUserInfo);
						}
					}
					
					@Override
					public void onFailed(CSMasterErrorInfo errorInfo) {
						if (switchCallBack != null) {
							switchCallBack.onFailed(errorInfo);
						}
					}
				});
			}
			
			@Override
			public void onFailed(String message, String trace) {
				// A failed switch is reported as the same -1000103 as a logout. A cancelled switch
				// is ignored.
				if (switchCallBack != null) {
					switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
				}
				
			}
			
			@Override
			public void onCancel() {

			}
		});
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// Uses the fields stored by doPayBySDK and submitUserInfo. For example, amount
				// "6.50" is parsed to 6.5f. The bundle carries the order id from onGotOrderInfo,
				// not sdkOrderID.
				QuickAdUtil.pay(userID, userName, roleID, sdkOrderID , goodsID , goodsName , Float.parseFloat(amount), "CNY");
				if(payCallBack != null){
					Bundle bundle = new Bundle();
					bundle.putString("key_order_id" , orderid);
					payCallBack.onSuccess(bundle);
				}				
			}
			
			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				// Channel failure and cancel both map to code -100201.
				if(payCallBack != null){
					payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
				}				
			}
			
			@Override
			public void onCancel(String cpOrderID) {
				if(payCallBack != null){
					payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
				}				
			}
		});
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// mQuitCallBack is set by quit just before Sdk.exit. A failed exit leaves the game
				// running.
				if(mQuitCallBack!=null){
					mQuitCallBack.quit();
				}
			}
			
			@Override
			public void onFailed(String message, String trace) {
				
			}
		});
	}
	

	/**
	 * Null until setFloatViewSwitchAccountListener is called, which is why every notifier checks
	 * it.
	 */
	public CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
	public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> listener) {
		super.setFloatViewSwitchAccountListener(context, listener);
		this.switchCallBack = listener;
	}
	
	public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		super.login(context, callBack);
		// Before init succeeds, no platform login is started, and the callback gets a failure.
		if (inited) {
			User.getInstance().login(mActivity);
		} else {
			callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
		}
	}
	
	/**
	 * The callback argument is not used here. The channel result arrives at the logout notifier
	 * registered in onCreate.
	 */
	public void logout(Context context, CSMasterCallBack<String> callback) {
		LogUtil.i("==========logout==========");
		User.getInstance().logout(mActivity);
	}

	/**
	 * Purchase and player state shared between the pay flow, login, submitUserInfo and the pay
	 * notifier.
	 */
	private String amount;
	private String goodsID;
	private String goodsName;
	private String orderid;
	private String roleID;
	private String currency;
	private String userID;
	private String userName;
	/**
	 * Gets an order from onGotOrderInfo with an empty params map. On success it stores the
	 * purchase fields for the pay notifier, then starts the channel payment using that order id as
	 * the CP order id.
	 */
	public void doPayBySDK(Context context, final CSMasterCpPayInfo masterCpPayInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
		super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);
		Map<String, Object> params = new HashMap<String, Object>();
		
		onGotOrderInfo(context, getChannelName(), masterCpPayInfo, params, new CSMasterCallBack<CSMasterGotPayInfo>() {
			@Override
			public void onSuccess(CSMasterGotPayInfo gotPayInfo) {
				goodsName = masterCpPayInfo.getProductName();
				amount = masterCpPayInfo.getAmount();
				goodsID = masterCpPayInfo.getProductId();
			    orderid = gotPayInfo.getOrderId();
				CSMasterCpUserInfo userInfo = masterCpPayInfo.getCpUserInfo();
				GameRoleInfo roleInfo = new GameRoleInfo();  
				// The role info sent with the payment comes from the pay info. The balance is
				// fixed at "0".
				roleInfo.setServerID(masterCpPayInfo.getZoneId());                                                                                                                                                                                                                                                                                               
				roleInfo.setServerName(masterCpPayInfo.getZoneName()); 
				roleInfo.setGameRoleName(userInfo.getRoleName());
				roleInfo.setGameRoleID(userInfo.getRoleId());
				roleInfo.setGameUserLevel(userInfo.getGameLevel());
				roleInfo.setVipLevel(userInfo.getVipLevel());
				roleInfo.setGameBalance("0");
				roleInfo.setPartyName("无");
				
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(gotPayInfo.getOrderId());
				// Uses the product name without its count, because the count is set separately on
				// the next line.
				orderInfo.setGoodsName(masterCpPayInfo.getProductNameNoCount());
				orderInfo.setCount(masterCpPayInfo.getCount());
				// The amount may carry a decimal part, such as "6.50".
				orderInfo.setAmount(Double.valueOf(masterCpPayInfo.getAmount())); 
				orderInfo.setGoodsID(masterCpPayInfo.getProductId()); 
				// The extras carry the app game id from ConfigUtil.
				orderInfo.setExtrasParams(ConfigUtil.getAppgameAppId(mActivity));
				Payment.getInstance().pay(mActivity, orderInfo, roleInfo);
				
			}
			
			@Override
			public void onFailed(CSMasterErrorInfo errorInfo) {
				// A failure to get an order is reported with the same -100201 as a channel payment
				// failure.
				payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
			}
		});
	}
	
	/**
	 * Every call raises the shared counter and saves a record that TestDialog can show. Only
	 * ENTER_SERVER, CREATE_ROLE and LEVEL_UP reach the channel. Any other action is only recorded.
	 */
	public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo subUserInfo) {
		super.submitUserInfo(context, action, subUserInfo);
		CSMasterApplication.count++;
		SharedPreferencesUtil.saveDate(context, "submitUserInfo", CSMasterApplication.count, action, subUserInfo);
		if (action == CSMasterGameAction.ENTER_SERVER) {
			// roleID is stored here for the ad report in the pay notifier, so a payment made
			// before entering a server reports the previous or a null role.
			roleID = subUserInfo.getRoleId();
			QuickAdUtil.role(userID, userName, subUserInfo.getRoleId(), subUserInfo.getRoleName(), subUserInfo.getZoneId(), subUserInfo.getGameLevel(), subUserInfo.getVipLevel(), subUserInfo.getBalance());
			submitSDKUserInfo(subUserInfo, false);
		}else if (action == CSMasterGameAction.CREATE_ROLE) {
			// Only role creation passes isCreate true to the channel.
			submitSDKUserInfo(subUserInfo, true);
		} else if (action == CSMasterGameAction.LEVEL_UP) {
			submitSDKUserInfo(subUserInfo, false);
		}
	}

	/**
	 * Copies the game's role data into the channel's GameRoleInfo. Fields the game does not supply
	 * get fixed values.
	 */
	private void submitSDKUserInfo(CSMasterPlatformSubUserInfo subUserInfo, boolean isCreate) {
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(subUserInfo.getZoneId());                                                                                                                                                                                                                                                                                               
		roleInfo.setServerName(subUserInfo.getZoneName()); 
		roleInfo.setGameRoleName(subUserInfo.getRoleName());
		roleInfo.setGameRoleID(subUserInfo.getRoleId());
		roleInfo.setGameBalance(subUserInfo.getBalance());
		roleInfo.setVipLevel(subUserInfo.getVipLevel());
		roleInfo.setGameUserLevel(subUserInfo.getGameLevel());
		roleInfo.setPartyName("无");
		// The role creation time is divided by 1000 before it is sent as a string.
		roleInfo.setRoleCreateTime(String.valueOf(subUserInfo.getRoleCTime()/1000));
		roleInfo.setPartyId("-1");
		roleInfo.setGameRoleGender("男");
		roleInfo.setGameRolePower("1");
		roleInfo.setPartyRoleId("1");
		roleInfo.setPartyRoleName("主");
		roleInfo.setProfessionId("1");
		roleInfo.setProfession("无");
		roleInfo.setFriendlist("无");
		User.getInstance().setGameRoleInfo(mActivity , roleInfo , isCreate);
	}

	/**
	 * Tells the base class whether the channel shows its own exit dialog.
	 */
	public boolean hadPlatformQuitUI() {
		return QuickSDK.getInstance().isShowExitDialog();
	}

	/**
	 * Names the entries loaded into configInfo's SDK config map, which onCreate reads.
	 */
	public String[] getConfigKeys() {
		return new String[]{"productCode", "productKey"};
	}

	public String getChannelName() {
		return CHANNEL_NAME;
	}
	
	public String getPlatformVersion() {		
		return "2.3.6";
	}

	/**
	 * Lifecycle calls are forwarded to Sdk with mActivity rather than the context that was passed
	 * in.
	 */
	public void onResume(Context context) {
		super.onResume(context);	
		Sdk.getInstance().onResume(mActivity);
	}
	
	public void onStart(Context context) {
		super.onStart(context);
		Sdk.getInstance().onStart(mActivity);
	}
	public void onStop(Context context) {
		super.onStop(context);
		Sdk.getInstance().onStop(mActivity);
	}

	public void onRestart(Context context) {
		super.onRestart(context);
		Sdk.getInstance().onRestart(mActivity);
	}
	
	public void onNewIntent(Context context, Intent intent) {
		super.onNewIntent(context, intent);
		Sdk.getInstance().onNewIntent(intent);
	}	
	
	public void onPause(Context context) {
		super.onPause(context);
		Sdk.getInstance().onPause(mActivity);
	}

	public void onDestroy(Context context) {
		Sdk.getInstance().onDestroy(mActivity);
		// Ends ad reporting. This is a no-op when ads are off.
		QuickAdUtil.exit();
	}
	
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);
	    Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
	}

	/**
	 * Holds the game's quit callback until the exit notifier fires.
	 */
	private CSMasterQuitCallBack mQuitCallBack;
	@Override
	public void quit(Context context, CSMasterQuitCallBack callBack) {
		LogUtil.i("==========quit==========");
		mQuitCallBack = callBack;
		Sdk.getInstance().exit(mActivity);
	}
}
