/*
 * Application subclass that holds a release channel tag and a privacy note as mutable public
 * static strings.
 */
package com.prilania.musicedit.common;

import com.brarefen.common.base.VTBApplication;

public class App extends VTBApplication {
    /** 发布渠道，隐私政策中注明 */
    public static String channelType = "official";
    /** 隐私政策的补充说明 */
    public static String appPrivacy = "本应用的音频处理均在本机完成，不上传您的音频文件。";
}
