/*
 * Runs a login request for a subclass's doLogin, either as a guest using a locally stored temp id
 * or with a token passed in, and reports the result through the callback on the main thread. Each
 * login path shows a fresh progress dialog, which resets the cancel flags. It then starts an async
 * task whose result flows through handleResponse into quitOnCompleted. The isCancelled and
 * cancelledWithQuit flags are shared by the dialog's cancel listener, the task result and the
 * main-thread post, so a user cancel reports -600 and blocks any later result. On success the
 * returned token is saved locally before the callback runs.
 */
package com.evrania.sdk.r2api.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.evrania.sdk.R2Login;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.common.utils.R2SdkAsyncTask;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.r2api.callback.R2APICallback;
import com.evrania.sdk.r2api.util.R2APILoginTokenHelper;
import com.evrania.sdk.r2api.util.R2APINewTempLoginUtil;

/**
 * 登录处理辅助类，将赋值、回调、提供默认的登录显示对话框进行封装和处理。
 * <p>
 * 需要登录的渠道都要继承该类，再由渠道自己实现或是屏蔽{@link #doLogin()}
 * <p>
 * <b>注意：</b>该处理辅助类适用于需要登录的渠道，继承这个辅助类并实现其{@link #doLogin()}即可
 *
 */
public abstract class R2LoginHelper {

	/**main activity*/
	protected Activity mMainAct; 
	/**用户登录request对象*/
	private R2Login mR2Login;
	/**登录回调接口*/
	private R2APICallback<ResponseLoginData> mLoginCallback;
	/**
	 * Bound to the main looper, so both the cancel listener's -600 report and quitOnCompleted
	 * deliver callbacks on the UI thread, whichever thread posts them.
	 */
	private Handler mHandler;
	/**是否正在进行操作取消*/
	private volatile boolean isCancelled = false;
	/**是否以quitSDK的方式进行取消的*/
	private volatile boolean cancelledWithQuit = true;

	/**是否为游客登录的标记*/
	private boolean isTempLogin;
	/**进度对话框*/
	private ProgressDialog dialog = null;
	/**是否使用了进度对话框*/
	private boolean isProgressDialogUsed = true;

	/**
	 * Holds the running login task; doRequest cancels it and clears the reference before it starts
	 * a new one.
	 */
	R2SdkAsyncTask<ResponseLoginData> loginWithR2SdkAsyncTask = null;
	private ResponseLoginData responseLoginData = null;
	

	/**构造函数*/
	public R2LoginHelper(Activity act, R2APICallback<ResponseLoginData> callback){
		this.mMainAct = act;
		this.mLoginCallback = callback;
		this.mHandler = new Handler(Looper.getMainLooper());
	}
	
	/**是否使用进度条对话框,对话框在什么时机启动，看具体渠道而异*/
	public boolean isProgressDialogUsed() {
		return isProgressDialogUsed;
	}
	/**设置是否使用进度条对话框,对话框在什么时机启动，看具体渠道而异*/
	public void setProgressDialogUsed(boolean isProgressDialogUsed) {
		this.isProgressDialogUsed = isProgressDialogUsed;
	}

	/**显示进度对话框*/
	private void showSystemDefaultProgressDialog(){
		if(isProgressDialogUsed){
			if(dialog != null){
				//cancel the progressdialog but don't quit with onCompleted()
				cancelledWithQuit = false;
				dialog.cancel();
				dialog = null;
			}

			dialog = new ProgressDialog(mMainAct);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				// Runs for a user cancel (touching outside is disabled). It also runs when
				// cancelSystemDefaultProgressDialog closes the dialog after a result;
				// quitOnCompleted has then set cancelledWithQuit false, so only isCancelled is set
				// and no -600 is sent.
				@Override
				public void onCancel(DialogInterface dialog) {
					// A replaced dialog's cancel arrives after the new login has started: ignore it.
					if(dialog != R2LoginHelper.this.dialog) return;
					isCancelled = true;
					R2Logger.e("progressDialog is cancelled,now isCancelled = true");
					if(cancelledWithQuit)
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if(mLoginCallback != null)
									mLoginCallback.onCompleted(-600, "operation cancel", null);
							}
						});
				}
			});
			// Reset so a new login starts uncancelled, and a later user cancel reports -600 again.
			isCancelled = false;
			cancelledWithQuit = true;

			dialog.show();
		}
	}

	/**取消进度对话框*/
	private void cancelSystemDefaultProgressDialog(){
		if(isProgressDialogUsed && dialog != null){
			dialog.cancel();
		}
	}

	/**游客进行登录的时候调用该方法*/
	protected void doTempLoginUidLogin(){
		isTempLogin = true;
		showSystemDefaultProgressDialog();

		if(isCancelled) return;
		R2Logger.i("doTempLoginUidLogin() is called");
		// Only the request object and URL are prepared here; doInBackground adds the guest id data
		// later on the worker thread.
		mR2Login = new R2Login(mMainAct.getApplicationContext(), null);
		mR2Login.setRequestUrl(getNewLoginRequestURL());
		doRequest();
	}

	/**持有效的token进行登录的时候调用该方法*/
	protected void doTokenLogin(String token) {
		isTempLogin = false;
		showSystemDefaultProgressDialog();

		if(isCancelled) return;
		R2Logger.d("doTokenLogin() is called");
		mR2Login = new R2Login(mMainAct.getApplicationContext(), null);
		// Only the token is filled in; the two other fields are passed as empty strings.
		mR2Login.initTokenLoginData(token, "", "");
		mR2Login.setRequestUrl(getNewLoginRequestURL());
		doRequest();
	}

	/**获取R2Login的请求URL*/
	private String getNewLoginRequestURL(){
		return R2RequestURL.LOGIN.getUrl();
	}

	/**
	 * 进行R2login请求，采用异步任务的方式
	 */
	private void doRequest(){
		// A new login started while another task exists cancels the earlier task first.
		if(loginWithR2SdkAsyncTask != null){
			loginWithR2SdkAsyncTask.cancel(true);
			loginWithR2SdkAsyncTask = null;
		}

		if(isCancelled) return;
		loginWithR2SdkAsyncTask = new R2SdkAsyncTask<ResponseLoginData>() {

			@Override
			public Activity getOwnerActivity() {
				return mMainAct;
			}

			@Override
			protected ResponseLoginData doInBackground() {
				// Stays null when mR2Login is unset or executeSync returns null, and
				// handleResponse reports both cases as -601.
				ResponseLoginData responseData = null;
				if(mR2Login != null){
					if(isTempLogin) {
						String tempUidStr = R2APINewTempLoginUtil.getTempLoginId(mMainAct.getApplicationContext());
						mR2Login.initThirdPartyUidLoginData(tempUidStr, "5");
					}
					responseData = (ResponseLoginData) mR2Login.executeSync();
				}
				return responseData;
			}
			@Override
			protected void onPostExecute(ResponseLoginData responseData) {
				handleResponse(responseData);
			}
			// Left empty, so a cancelled task reports nothing; the dialog listener is what sends
			// -600 for a user cancel.
			@Override
			protected void onCancelled() {
			}
		};
		loginWithR2SdkAsyncTask.execute();
	}
	
	/**
	 * 对登录返回data进行处理
	 * @param loginData -- {@link ResponseLoginData}
	 */
	protected void handleResponse(ResponseLoginData loginData){
		// After a user cancel the -600 callback has already been posted, so a late response is
		// dropped and no token is saved.
		if(isCancelled) return;
		responseLoginData = loginData;
		//登录数据返回为null的情况
		if(responseLoginData == null){
			R2Logger.e("Login Failed [network problems]");
			quitOnCompleted(-601, "network proplem", null);
		}else{//登录数据有返回，无论成功和失败
			R2Logger.e("Login Succeeded - " + responseLoginData.toString());
			String codeStr = responseLoginData.getCode();
			String msg = responseLoginData.getMsg();
			codeStr = codeStr == null ? "" : codeStr;
			msg = msg == null ? "" : msg;
			// Only the exact string "0" counts as success; a null code became "" above and falls
			// to the error branch.
			if("0".equals(codeStr)){
				try{
					R2Logger.i("r2 uid = "+responseLoginData.getR2Uid());
					R2Logger.i("fb uid = "+responseLoginData.getFBUid());
					R2Logger.i("gp uid = "+responseLoginData.getGPUid());
					R2Logger.i("bound r2 account = "+responseLoginData.getBoundR2Account());
					R2Logger.i("r2 username = "+responseLoginData.getR2UserName());
					R2Logger.i("r2 email account = "+responseLoginData.getR2EmailAccount());

					// 登录成功，保存或者更新在本地的loginToken(有效的)
					R2Logger.i("Login Successfully,get the valid token and save or update it now");
					// The token is stored before the success callback is posted.
					R2APILoginTokenHelper.saveOrUpdateLoginToken(mMainAct.getApplicationContext(), responseLoginData.getToken());

					quitOnCompleted(200, "success", responseLoginData);
				}catch(Exception e){
					e.printStackTrace();
					// Any exception while logging or saving the token is reported as -600 instead
					// of success.
					quitOnCompleted(-600, "operation cancel", null);
				}
			}else{
				// The server code becomes the result code, e.g. "1002" gives 1002 with the server
				// message; a non-numeric code such as "" or "E1" keeps -603.
				int errcode = -603;
				try {
					errcode = Integer.parseInt(codeStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				quitOnCompleted(errcode, msg, null);
			}
		}
	}

	/**
	 * 在主线程关闭进度对话框并回调登录结果
	 * @param code -- int
	 * @param msg -- String
	 * @param loginData -- {@link ResponseLoginData}
	 */
	private void quitOnCompleted(final int code, final String msg, final ResponseLoginData loginData){
		// isCancelled is checked when the Runnable is posted, not when it runs.
		if(!isCancelled)
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Set before the cancel so the listener fired by closing the dialog does not
					// add a second, -600 callback after this result.
					cancelledWithQuit = false;
					cancelSystemDefaultProgressDialog();
					if(mLoginCallback != null) {
						mLoginCallback.onCompleted(code, msg, loginData);
					}
				}
			});
	}
	//==================================接口方法===========================================//
	/**登录方法，需要登录的第三方渠道都要实现这个方法*/
	public abstract void doLogin();

}
