/*
 * Relays calls from the game's JavaScript layer to Android for ads, payments, exiting and
 * analytics. Results go back to JavaScript by evaluating script strings posted with runOnGLThread,
 * while view work (hiding the bottom system menu) is posted with runOnUiThread. Analytics calls
 * forward to the TDUtil singleton. The class holds the activity reference and a few flags, of
 * which canShowBanner decides whether showBanner posts any work.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.game.tdutil.TDUtil;

import org.cocos2dx.javascript.util.SDKDemoUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsBridge {
    private String TAG = "qygad_JsBridge";
    private AppActivity mActivity;
    private boolean isX5 = false;
    /**
     * Starts true and is only read in showBanner; when false, that method just logs.
     */
    private boolean canShowBanner = true;
    private boolean videoIsShowing = false;

    public JsBridge(AppActivity act){
        isX5 = false;
        this.mActivity = act;
    }

    /**
     * 激励视频广告
     */
    public void videoAD(){
        Log.d(TAG, "js调用java视频广告");
        // Reports success at once, so the JavaScript side gets videoSuccess right after requesting
        // a video.
        videoSuccess();
    }

    /**
     * 观看成功
     */
    private void videoSuccess(){
        Log.e(TAG,"videosuccess");
        // The script call is posted with runOnGLThread rather than run on the calling thread, so
        // it runs where the Cocos2d-x script engine runs.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.androidAdapter.videoSuccess();");
            }
        });
    }

    /**
     * 视频失败
     */
    private void videoFailed(){
        Log.e(TAG,"videoFailed");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.androidAdapter.videoFailed();");
                // Audio is resumed only when AppActivity.gameStatus equals 1; for any other value,
                // audio is left as it was.
                if(AppActivity.gameStatus == 1){
                    Cocos2dxJavascriptJavaBridge.evalString("cc.audioEngine.resumeAll();");
                }
            }
        });
    }

    /**
     * 插屏广告
     */
    public void showAD(){
        Log.d(TAG, "JS调Java插屏广告");
    }

    /**
     * 展示插屏广告成功
     */
    private void showInterstitialSuccess(){

    }

    public void closeBanner(){
        Log.e(TAG,"JS调Java的hideBanner");
        // Both steps run in order on the UI thread, because hiding the system menu changes views.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKDemoUtils.hideBottomUIMenu(mActivity);
                closeCurBanner();
            }
        });
    }

    void closeCurBanner(){

    }

    /**
     * 显示Banner广告
     */
    public void showBanner(){
        Log.e(TAG,"JS调Java的Banner广告");
        // When false, nothing is posted and only the log line is written.
        if(canShowBanner){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKDemoUtils.hideBottomUIMenu(mActivity);
                }
            });
        }
    }

    public void pay(int payId){
        Log.d(TAG, "支付id" + payId );
    }

    public void paySuccess(){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The script path must match the object defined on the JavaScript side exactly,
                // including the buySuccess and buyFaild spellings.
                Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buySuccess();");
            }
        });
    }
    public void payFaild(){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buyFaild();");
            }
        });
    }

    public void exitGame(){
        mActivity.finish();
        // Finishes the activity, then ends the process with status 1.
        System.exit(1);
    }

    /**
     * 游戏统计方法
     * @param event 游戏事件
     */

    public void tongji(String event){
        Log.d(TAG, "JS调Java的统计=====>"+event);
        // The event string is passed to TDUtil unchanged.
        TDUtil.getInstance().event(event);
    }

    /**
     * 关卡开始
     * @param levelName
     */
    public void tongjiBeginLevel(String levelName){
        Log.d(TAG, "onBegin"+levelName);
        TDUtil.getInstance().onLevelBegin(levelName);
    }

    /**
     * 关卡完成
     * @param levelName
     */
    public void tongjiCompletedLevel(String levelName){
        Log.d(TAG, "onCompleted"+levelName);
        TDUtil.getInstance().onLevelComplete(levelName);
    }

    /**
     * 关卡失败
     * @param levelName
     */
    public void tongjiFailedLevel(String levelName, String cause){
        Log.d(TAG, "onFailed"+levelName+"cause"+cause);
        TDUtil.getInstance().onLevelFailed(levelName, cause);
    }

    public void tongjiFailedLevel(String levelName){
       // One-argument overload that passes an empty cause and, unlike the two-argument version,
       // writes no log line.
       TDUtil.getInstance().onLevelFailed(levelName, "");
    }

}
