/*
 * Runs the native game as a landscape activity and connects it to Android and to the payment and
 * login SDK. On startup it reads a channel code and an exit message from assets. It then stacks a
 * web layer and a logo layer over the game view, clears alarms and initialises the SDK from
 * manifest meta-data. The static methods reach the activity through actInstance and post SDK and
 * view work to the UI thread. Login and logout results go back to native code on the GL thread.
 */
package org.cocos2dx.qdhssg;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.syrezo.sgmj.uc.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.cocos2dx.extensions.NotifyAlarm;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class game extends Cocos2dxActivity {
	
	static
	{
		// Loads the native library named "game" when the class is first initialised, which must
		// happen before nativeLoginRet or nativeLogoutRet can be called.
		System.loadLibrary("game");
	}
		
	/**
	 * Set in onCreate. The static helpers all go through it, so onCreate must have run before any
	 * of them is called.
	 */
	public static game actInstance;
	/**
	 * Holds the first line of assets/sourceid.dat. It stays "" if the asset can't be opened and
	 * becomes null if the file is empty.
	 */
	private static String m_fromid			= "";	// 游戏来源
	/**
	 * Written only by setServerAeraID, as the decimal string of the id.
	 */
	private static String m_serverid			= "";

	/**
	 * Full-screen container that receives the WebView. It is added before the logo layer, so the
	 * logo covers it until closeLogo runs.
	 */
	private LinearLayout m_webLayout;
 	private WebView		m_webView;
	/**
	 * Holds the value of exit_text from assets/gameconf.txt, which is the toast shown on the first
	 * Back press. It stays "" when the key is absent.
	 */
	private String      m_exittext          = "";
	/**
	 * Non-null only until closeLogo's fade finishes, so null also means the logo has already been
	 * removed.
	 */
	private LinearLayout m_loading;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       
        // Build.VERSION.SDK is the API level as a string. From Gingerbread on, sensor landscape
        // lets the device turn between both landscape directions; older releases get fixed
        // landscape.
        if( Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD )
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Must be set before the views below are added through it and before any static helper
        // runs.
        actInstance  = this;
        
        // 添加WEB类
        m_webLayout 	= new LinearLayout(this);
        LinearLayout.LayoutParams	layoutParamsWW	= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        actInstance.addContentView(m_webLayout,	layoutParamsWW);

		// Runs before initSDK so that m_fromid and m_exittext are filled before the SDK or the
		// Back key can need them.
		getGameConfig();

        // logo显示
        m_loading	= new LinearLayout(this);
        LinearLayout.LayoutParams	layoutParamsLOADING	= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Added last, so it sits above both the game and the web layer.
        actInstance.addContentView(m_loading, layoutParamsLOADING);
        m_loading.setBackgroundColor(Color.WHITE);
        ImageView iv = new ImageView(this);
        m_loading.addView(iv, new LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.FILL_PARENT
                ,LinearLayout.LayoutParams.FILL_PARENT)
                );
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageResource(R.drawable.logo);

		NotifyAlarm.clearAll(this);
		initSDK();
    }
			
	/**
	 * exit posts to this handler 2000 ms after the first Back press. Resetting isExit closes the
	 * window in which a second press exits the game.
	 */
	Handler mExitResetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
			NotifyAlarm.clearAll(actInstance);
		}
	};

	/**
	 * Each asset has its own try block, so a missing sourceid.dat leaves m_fromid at "" but
	 * gameconf.txt is still read.
	 */
	private void getGameConfig()
    {
		try 
    	{
		    InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("sourceid.dat"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            LineNumberReader reader = new LineNumberReader(bufReader);
            String s = reader.readLine();
			m_fromid = s;
            reader.close();  
            bufReader.close();  
    	}
    	catch ( Exception e)
   		{
    		e.printStackTrace();	
    	}
		try 
    	{
		    InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("gameconf.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            LineNumberReader reader = new LineNumberReader(bufReader);
            while (true)
            {
                String line = reader.readLine();

                if(line  == null)
                    break;

                // Each line is split at every '='. For example, "exit_text=Bye" gives
                // ["exit_text", "Bye"]. A value that contains '=' keeps only its text up to that
                // '='. A later exit_text line overwrites an earlier one. A bare "exit_text="
                // splits to one element, so strArray[1] throws and the catch ends the read for the
                // remaining lines.
                String[] strArray = line.split("=");
                if("exit_text".equals(strArray[0]))
                {
                    m_exittext = strArray[1];
                }
            }
            reader.close();  
            bufReader.close();
    	}
    	catch ( Exception e)
   		{
    		e.printStackTrace();	
    	}
    }
    
	/**
	 * Registers the logout listener first, then builds the SDK parameters from the CPID, GAMEID
	 * and SERVERID meta-data. If any of these is missing ("") or not a number, parseInt throws,
	 * the general catch logs it, and the SDK's initSDK is not called.
	 */
	private void initSDK()
	{
		String newappid = getMetaData("APPID");
		Log.d("INIT", "APPID=" + newappid);
		// SDK通知注销时回调游戏
		try
		{
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg)
				{
					// Only status 0 is passed on to native code as a logout; other codes are
					// dropped.
					if(statuscode == 0)
						onLogoutRet();
				}
			});
		}
		catch (UCCallbackListenerNullException e1)
		{
		}
		try
		{
			GameParamInfo gpi = new GameParamInfo();
			int cpid 	= Integer.parseInt(getMetaData("CPID"));
			int gameid 	= Integer.parseInt(getMetaData("GAMEID"));
			int serid 	= Integer.parseInt(getMetaData("SERVERID"));
			gpi.setCpId(cpid);
			gpi.setGameId(gameid);
			gpi.setServerId(serid);
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			// The callback ignores the result code, so the game goes on whether or not
			// initialisation succeeded.
			UCGameSDK.defaultSDK().initSDK(this, UCLogLevel.DEBUG, false, gpi, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg)
				{
				}
			});
		}
		catch (UCCallbackListenerNullException e1)
		{
			e1.printStackTrace();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    }
    
    @Override
    protected void onResume() {
    	super.onResume();

    }
    
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    }
    
    @Override
    public void onRestart() {
    	super.onRestart();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    }
    
    @Override    
    public void onConfigurationChanged(Configuration newConfig)  
    { 
    	super.onConfigurationChanged(newConfig);
    }    
    // 获取Meta dadta数据
    public String getMetaData( String key )
	{
		// Reads key from the application's manifest meta-data and returns it through toString, so
		// an integer value 10 comes back as "10". A missing key or a missing bundle gives "",
		// which the getSDK* helpers and getAeraLanguage treat as unset.
		Object value = null;
		PackageManager packageManager = getPackageManager();
		try 
		{
			ApplicationInfo applicationInfo	= packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if( applicationInfo != null && applicationInfo.metaData != null )
				value = applicationInfo.metaData.get(key);
			
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
		if( value == null )
			value = "";
		return value.toString();
	}
    public String getAppVersionName() 
    {
        // Returns versionName. It returns "" when versionName is null or empty, or when the lookup
        // throws.
        String versionName="";
        try
        {    	        	
        	PackageManager packageManager = this.getPackageManager();
        	PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        	versionName = packInfo.versionName;
        	if( versionName != null && versionName.length() > 0 )
        		return versionName;
        	return "";
        } 
        catch (Exception e) 
        {
        	Log.e("VersionInfo", "Exception", e);
        }
		return versionName;
    }
    
    /**
     * True from the first Back press until mExitResetHandler resets it 2000 ms later.
     */
    boolean isExit = false;
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) 
    {
    	// Every Back event is consumed here, so the base class never handles Back. Only the first
    	// down event of a press (repeat count 0) calls exit, so holding the key does not count as
    	// a second press.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
    	{
    		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
    			exit();
    		return true;
    	} 
    	else
    		return super.dispatchKeyEvent(event);
	}
    /**
     * If bit 0x40 of the SDK_STATUS meta-data is set, the game exits on one press. Otherwise the
     * first press notifies native code, shows m_exittext and arms the 2-second reset, and a second
     * press within that window exits. Example: SDK_STATUS=64 gives 64 & 0x40 = 64, so the game
     * exits at once; SDK_STATUS=3 gives 0, so it takes the two-press path.
     */
    public void exit()
    {
    	int status = getSDKStatus();
    	if((status & 0x40)!= 0)
			exitGame();
    	else
    	{	
    		if (!isExit) 
    		{
    			isExit = true;
    			Cocos2dxHelper.nativeClickExit();
    			Toast.makeText(this.getApplicationContext(), m_exittext, Toast.LENGTH_SHORT).show();
    			 // 利用handler延迟发送更改状态信息
    			mExitResetHandler.sendEmptyMessageDelayed(0, 2000);
    		}	
    		else
    			exitGame();
    	}
    }
        
	public static void showExitPage ()
	{
        actInstance.runOnUiThread	
        (
			new Runnable() 
			{
				public void run() 
				{
				}
			}
        );
	}
	
	/**
	 * Shuts the SDK down before killing the process. killProcess ends the process at once, so the
	 * usual onPause, onStop and onDestroy calls do not follow.
	 */
	public static void exitGame ()
	{
		beforeDestory();
		android.os.Process.killProcess(android.os.Process.myPid() );
	}
	
	
	public static Object getJavaActivity ()
	{
		return actInstance;
	}
	
	public static int getAvailMemory() {// 获取android当前可用内存大小  
        ActivityManager am = (ActivityManager) actInstance.getSystemService(ACTIVITY_SERVICE);  
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
        am.getMemoryInfo(mi);  
        // Converts bytes to MiB, truncating. Example: 1,610,612,736 / 1,048,576 = 1536.
        return (int)(mi.availMem/(1024*1024));// 将获取的内存大小规格化  
	}
	
	
	/**
	 * Each call builds a new WebView on the UI thread and adds it to m_webLayout. x and y become
	 * the left and top margins, and width and height are the view's size in pixels. m_webView
	 * always refers to the most recent view, which is the one updateURL and removeWebView act on.
	 */
	public void displayWebView(final int x, final int y, final int width, final int height)
	{
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				m_webView	= new WebView((Cocos2dxActivity)getJavaActivity());
				m_webLayout.addView(m_webView);
				// addView on a LinearLayout gives the child LinearLayout.LayoutParams, so this
				// cast holds.
				LinearLayout.LayoutParams   linearParams	=   (LinearLayout.LayoutParams) m_webView.getLayoutParams(); //取m_webView当前的布局参数 
				linearParams.leftMargin			= x; 
				linearParams.topMargin			= y;
				linearParams.width				= width;
				linearParams.height				= height;
				m_webView.setLayoutParams(linearParams); 
				// The game shows through the page background.
				m_webView.setBackgroundColor(Color.TRANSPARENT);
				// With both caches off, each loadUrl fetches the page again.
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.requestFocus();
				m_webView.setWebViewClient(new WebViewClient() 
				{
				});
				m_webView.setWebChromeClient(new WebChromeClient() 
				{
					// Has the signature of the three-argument file-chooser hook that older WebView
					// releases call for file inputs. It keeps the callback for onActivityResult
					// and opens a chooser limited to images.
					public  void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
					{
						mUploadMessage = uploadMsg;  
						Intent i = new Intent(Intent.ACTION_GET_CONTENT);
						i.addCategory(Intent.CATEGORY_OPENABLE);
						i.setType("image/*");
						actInstance.startActivityForResult(Intent.createChooser(i ,"完成操作需要使用"), FILECHOOSER_RESULTCODE);
					}
				});
			}
		});
	}

	public void updateURL(final String url)
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Does nothing before displayWebView and after removeWebView, while m_webView is null.
				if(m_webView != null)
					m_webView.loadUrl(url);
			}
		});
	}

	public void removeWebView()
	{
		// Runs on the UI thread. The null check means later calls do nothing once the view has
		// been destroyed and cleared.
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				if(m_webView != null)
				{	
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
					m_webView = null;
				}
			}
		});
	}
	
	
	/**
	 * Returns the channel code read from sourceid.dat in onCreate: "" if the asset couldn't be
	 * read, null if it was empty.
	 */
	public static String getSDKCode()
	{
		return m_fromid;
	}

	public static void setServerAeraID(int id)
	{
		// Stores the id as a decimal string, so 12 becomes "12". The runnable posted below has an
		// empty body.
		String m = String.valueOf(id);
		m_serverid = m;
		Log.d("LOGINFO", "serverid=" + m);
		actInstance.runOnUiThread	
				(
						new Runnable() {
							public void run()
							{
							}
						}
				);
	}

	/**
	 * Starts the SDK login on the UI thread. On code 0, the session id from getSid is passed to
	 * native code as both uid and sign, with empty code and timestamp. The floating button is then
	 * created and shown at position 0, 50. Other codes are ignored.
	 */
	public static void showLoginView ()
	{
		actInstance.runOnUiThread	(
			new Runnable() {
					public void run()
					{
							final UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {                     
								@Override                     
								public void callback(int code, String msg) 
								{ 
									if(code == 0) 
									{ 
										String sid = UCGameSDK.defaultSDK().getSid();
										onLoginRet(sid, "", sid, "");
										// Button creation is posted back to the UI thread after
										// the login result has been queued for the GL thread.
										actInstance.runOnUiThread(new Runnable() {
											@Override
											public void run()
											{
												try
          										{
          											UCGameSDK.defaultSDK().createFloatButton(actInstance,
          													new UCCallbackListener<String>() {
          														@Override
          														public void callback(int statuscode, String data) {

          														}
          													});
          											UCGameSDK.defaultSDK().showFloatButton(actInstance, 0, 50, true);
          										}
          										catch (UCCallbackListenerNullException e)
          										{
          											e.printStackTrace();
          										}  
          										catch (UCFloatButtonCreateException e) 
          										{  
          											e.printStackTrace();  
          										}
											}
										});
									} 
								}
							};
							
							try 
							{ 
								UCGameSDK.defaultSDK().login(actInstance,loginCallbackListener); 
							} 
							catch (UCCallbackListenerNullException e) 
							{ 
								e.printStackTrace(); 
							}
					}
				}	
			);
	}
	
	public static void gameLogout()
	{
	}
	
	public static void showUserCenter ()
	{
		// Opens the SDK user center on the UI thread. Any exception is logged, and the callback
		// ignores the result.
		actInstance.runOnUiThread	
        (
			new Runnable() 
			{
				public void run() 
				{
	    				try 
	    				{ 
	    					 UCGameSDK.defaultSDK().enterUserCenter(actInstance, new UCCallbackListener<String>() 
	    					 { 
	    							@Override public void callback(int statuscode, String data) 
	    						{ 
	    						
	    						} 
	    					 }); 
	    				} 
	    				catch (Exception e) 
	    				{ 
	    					e.printStackTrace(); 
	    				}
				}
			}
		);
	}
	
	public static void switchLoginView()
	{
		actInstance.runOnUiThread	
		(
			new Runnable() 
			{
				@Override
				public void run() 
				{
				}
			}
        );
	}

	public static String makeSerial()
	{
		// Produces 32 lowercase hex digits: removing the hyphens from a 36-character UUID string
		// leaves 32 characters, and trim has nothing to strip.
		UUID uuid = UUID.randomUUID();
		String str = uuid.toString();
		return str.replace("-", "").trim();
	}
	
	public static void showPayView(final String areaId, final String areaName, final String roleId, final String callbackInfo, final String cpRechargeText, float money)
	{
		// Keeps copies of the arguments so the payment can run later on the UI thread.
		class MyRunnable implements Runnable {
			protected String areaId;
			protected String areaName;
			protected String roleId;
			protected String callbackInfo;
			protected String cpRechargeText;
			protected float money;
			public String exInfo;
			public String exInfo2;
			public String exInfo3;
			public MyRunnable(String _areaId, String _areaName, String _roleId, String _callbackInfo, String _cpRechargeText, float _amount)
			{
				areaId = _areaId;
				areaName = _areaName;
				roleId = _roleId;
				callbackInfo = _callbackInfo;
				cpRechargeText = _cpRechargeText;
				// getSDKType is called here, on the caller's thread, when the runnable is built.
				// Example: areaId "3", callbackInfo "abc" and SDK_TYPE 6 give exInfo "3 abc
				// 10006", which is the custom info sent with the payment.
				exInfo = _areaId + " " + callbackInfo + " " + getSDKType();
				exInfo2 = _areaId + "|" + callbackInfo + "|" + getSDKType();
				exInfo3 = _areaId + "-" + callbackInfo + "-" + getSDKType();
				money = _amount;
			}

			public void run() 
			{
	    				PaymentInfo pInfo = new PaymentInfo();
	    				pInfo.setCustomInfo(exInfo);
	    				// The server id sent is 0 whatever areaId is.
	    				pInfo.setServerId(0);
	    				pInfo.setRoleId(roleId);
	    				pInfo.setAmount(money);
	    				try 
	    				{ 
	    		              // A null-listener exception is swallowed, so a payment that fails to
	    		              // start gives no signal.
	    		              UCGameSDK.defaultSDK().pay(actInstance, pInfo, new UCCallbackListener<OrderInfo>() { 
	    		              @Override 
	    		              public void callback(int statuscode, OrderInfo orderInfo)
	    		              {
	    		            	  
	    		              } 
	    		              }); 
	    				} 
	    				catch (UCCallbackListenerNullException e) { } 
			}
		};
		actInstance.runOnUiThread	
		(	
			new MyRunnable(areaId, areaName, roleId, callbackInfo, cpRechargeText, money)	
		);
	}

	// sdk 信息设置 	
	public static void setAccessToken(String uid, String token, String exInfo)
	{
	}
	
	/**
	 * Sends role id, role name, server id and server name to the SDK as "createGameRole" extend
	 * data. Any exception, including a JSON error, is swallowed.
	 */
	public static void setRoleInfo(String roleid, String rolename, String serverid, String servername, String level, String coin, String currency)
	{
            	 try
            	 {
       				JSONObject jsonExData   = new JSONObject();
       				jsonExData.put("roleId", roleid);
       				jsonExData.put("roleName", rolename);
       				jsonExData.put("serverId", serverid);
       				jsonExData.put("serverName", servername);
       				UCGameSDK.defaultSDK().submitExtendData("createGameRole", jsonExData);
       			}
       			catch( Exception e )
       			{
       				
       			}
	}
	
	/**
	 * Removes the floating button, then exits the SDK. exitGame calls this just before it kills
	 * the process.
	 */
	public static void beforeDestory()
	{
	            UCGameSDK.defaultSDK().destoryFloatButton(actInstance);  
	            UCGameSDK.defaultSDK().exitSDK();
	}
	
	public static void onLoginRet(final String uid, final String code, final String sign, final String timestamp)
	{
		// Posts to the GL thread through Cocos2dxActivity.singleAcitivy, so nativeLoginRet runs on
		// the thread that runs the native game code.
		Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.singleAcitivy;
		activity.runOnGLThread(new Runnable() {
		    @Override public void run() {
		        nativeLoginRet(uid, code, sign, timestamp);
		    }
		});
	}
	public static void onLogoutRet()
	{
		// Same hand-off as onLoginRet, so the logout notice reaches native code on the GL thread.
		Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.singleAcitivy;
		activity.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	nativeLogoutRet();
		    }
		});
	}

	private static native void nativeLoginRet(String uid, String code, String sign, String timestamp);
	private static native void nativeLogoutRet();
	
	public static void userRegisterRet(String username, String password)
	{
	}
	
	/**
	 * Returns SDK_STATUS as an int, or 0 when it is absent. A non-numeric value makes parseInt
	 * throw NumberFormatException to the caller.
	 */
	public static int getSDKStatus()
	{
		String info = actInstance.getMetaData("SDK_STATUS");
		if(!"".equals(info))
			return Integer.parseInt(info);
		return 0;
	}
	
	/**
	 * A non-empty SDK_TYPE other than "0" is offset by 10000, so 6 gives 10006 (the value of
	 * androidDJ). An absent value or "0" gives androidNone's 0.
	 */
	public static int getSDKType()
	{
		String info = actInstance.getMetaData("SDK_TYPE");
		if(!"".equals(info) && !"0".equals(info))
			return Integer.parseInt(info) + 10000;
		return TargetSDK.androidNone.value();
	}
	
	public static String getSDKChargeExtra()
	{
		return actInstance.getMetaData("SDK_CHARGE_EXTRA");
	}
	
	public static int getAeraLanguage()
	{
		// Returns SDK_LANGUAGE as an int, or 1 when the meta-data is absent.
		String info = actInstance.getMetaData("SDK_LANGUAGE");
		if(!"".equals(info))
			return Integer.parseInt(info);
		return 1;
	}
	
	/**
	 * Returns the label the package manager reports for this application.
	 */
	public static String getApplicationName() {  
	    PackageManager packageManager = null;  
	    ApplicationInfo applicationInfo = null;  
	    try 
	    {  
	        packageManager = actInstance.getApplicationContext().getPackageManager();  
	        applicationInfo = packageManager.getApplicationInfo(actInstance.getPackageName(),  0);  
	    } 
	    catch (PackageManager.NameNotFoundException e) 
	    {  
	        applicationInfo = null;  
	    }  
	    String applicationName =  (String) packageManager.getApplicationLabel(applicationInfo);  
	    return applicationName;  
	}  

	public static String staticGetPackageName()
	{
		return actInstance.getPackageName();
	}
		
	/**
	 * Returns the MD5 of the string's bytes in the platform default charset, as 32 lowercase hex
	 * digits.
	 */
	public static String getMd5Value(String sSecret)
	{
		  try 
		  {  
		   MessageDigest md5 = MessageDigest.getInstance("MD5");  
		   md5.update(sSecret.getBytes());  
		   int i;  
		   StringBuffer buf = new StringBuffer();  
		   byte[] b = md5.digest();  
		   for ( int offset = 0; offset < b.length; offset++) 
		   {  
		    // Java bytes are signed, so each one is lifted to 0-255 and padded to two digits.
		    // Example: byte -1 becomes 255, giving "ff"; byte 10 gives "a", padded to "0a".
		    i = b[offset];  
		    if (i < 0)  
		     i += 256;  
		    if (i < 16)  
		     buf.append("0" ); 
		    buf.append(Integer.toHexString(i));  
		   }  
		   return buf.toString();
		   
	}  
		  catch (NoSuchAlgorithmException e) 
		{  
			  e.printStackTrace();
			  return "";
		} 
	}
	
	public static void userCoinCenter()
	{
	}
	
	public static void setLocalNotification(int  time, String msg, boolean sound)
    {
		// time is in seconds. Multiplying by the long 1000L gives milliseconds without int
		// overflow: 3600 becomes 3,600,000.
		NotifyAlarm.setNotifyAlarm(actInstance, time * 1000L, msg, sound);
    }

	/**
	 * Fades the logo from full to zero opacity over 300 ms. After the fade it removes the logo and
	 * sets m_loading to null, so later calls skip the work.
	 */
	public void closeLogo()
	{
		if(m_loading != null)
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					final int fadetime = 300;
					AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
					alphaAnimation.setDuration(fadetime);
					m_loading.startAnimation(alphaAnimation);
					// 渐隐结束后移除logo层
					new Handler().postDelayed(new Runnable()
					{
						public void run()
						{
							// A second call within the fade posts a second task; the first has removed the logo.
							if(m_loading == null)
								return;
							m_loading.removeAllViews();
							m_loading.setVisibility(View.GONE);
							m_loading = null;
						}
					}, fadetime);
				}
			});
		}
	}
	
	/**
	 * Pairs names with integer codes. getSDKType returns androidNone's value as its fallback.
	 */
	enum TargetSDK
	{
		android3K(10001),		
		androidDJ(10006),
		androidMP(10016),
		androidZD(10018),
		androidJD(10021),
		androidJF(10030),
		androidLY(10034),
		androidE7(10037),
		androidYX(10040),
		android3G(10042),
		androidCG(10045),
		androidNone(0);
		private int value = 0;
		TargetSDK(int val)
		{
			this.value = val;
		}
		public int value()
		{
			return this.value;
		}
	}
	
	/**
	 * The file-chooser callback waiting for an answer, kept between openFileChooser and
	 * onActivityResult.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Request code that matches the chooser result in onActivityResult.
	 */
	private int FILECHOOSER_RESULTCODE = 10028;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled chooser or a missing intent delivers null, so the page's file input still
		// gets an answer. Clearing the field afterwards means each callback is answered only once.
		if(requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage) {
				return;
			}
			Uri result = data == null || resultCode != RESULT_OK ? null
		: data.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}
}
