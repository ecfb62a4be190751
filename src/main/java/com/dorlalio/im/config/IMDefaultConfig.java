/*
 * Holds the SDK's settings: image loading, user adapter, default images, theme, upload module, app
 * id, HTTP timeouts, logging and environment. A config is made only through DefaultConfigBuilder,
 * whose build() refuses to create one without an image display module and an AdapterImpl. The
 * fields stay public and can be changed after construction.
 */
package com.dorlalio.im.config;

import com.dorlalio.im.base.IMImageDisplayModule;
import com.dorlalio.im.base.IMUploadModule;
import com.dorlalio.im.interfaces.AdapterImpl;

public class IMDefaultConfig {
    /**
     * 图片加载库实现图片加载
     */
    public IMImageDisplayModule mIMImageDisplayModule;

    /**
     * 传入应用的用户基本信息
     */
    public AdapterImpl mAdapterImpl;

    /**
     * 默认头像
     */
    public int mDefaultHeadRes = 0;
    /**
     * 0 is not a valid Android resource id, so these stay unset unless the builder sets them.
     */
    public int mDefaultImageRes = 0;
    public int mDefaultConversationListImageRes = 0;


    /**
     * 控制SDK的主颜色样式
     */
    public IMThemeStyle mDefaultIMThemeStyle = IMThemeStyle.ORANGE;

    /**
     * 上传文件接口
     */
    public IMUploadModule mIMUploadModule;

    /**
     * AppId
     */
    public String appId;

    /**
     * HTTP 访问超时时间
     */
    public int connectTimeout = 10000;
    public int writeTimeout = 30000;
    public int readTimeout = 30000;

    public boolean isPrintLog = false;

    // 访问环境
    public IMEnvironment mIMEnvironment = IMEnvironment.HK;

    /**
     * Copies every builder field, so the initial values on this class never survive;
     * connectTimeout, for example, ends as the builder's 30000, not 10000, unless
     * setConnectTimeout was called.
     */
    private IMDefaultConfig(DefaultConfigBuilder builder){
        this.mIMImageDisplayModule = builder.mIMImageDisplayModule;
        this.mAdapterImpl = builder.mAdapterImpl;
        this.mDefaultHeadRes = builder.defaultHeadRes;
        this.mDefaultImageRes = builder.defaultImageRes;
        this.mDefaultConversationListImageRes = builder.defaultConversationListImageRes;
        this.mDefaultIMThemeStyle = builder.mDefaultIMThemeStyle;
        this.mIMUploadModule = builder.mIMUploadModule;
        this.appId = builder.appId;
        this.connectTimeout = builder.connectTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.readTimeout = builder.readTimeout;
        this.isPrintLog = builder.isPrintLog;
        this.mIMEnvironment = builder.mIMEnvironment;
    }

    /**
     * Setters return the builder for chaining; several fields are also public and can be assigned
     * directly.
     */
    public static class DefaultConfigBuilder{

        private IMImageDisplayModule mIMImageDisplayModule;
        private AdapterImpl mAdapterImpl;
        private int defaultHeadRes = 0;
        private int defaultImageRes = 0;
        private int defaultConversationListImageRes = 0;
        public IMThemeStyle mDefaultIMThemeStyle = IMThemeStyle.ORANGE;
        /**
         * The upload module is optional: build() does not check it, so a config can carry null
         * here.
         */
        public IMUploadModule mIMUploadModule = null;
        public String appId = "YOUR_IM_APP_ID";

        public int connectTimeout = 30000;
        public int writeTimeout = 30000;
        public int readTimeout = 30000;

        public boolean isPrintLog = false;

        // 访问环境
        public IMEnvironment mIMEnvironment = IMEnvironment.HK;

        public DefaultConfigBuilder setIMIMageDisplayModule(IMImageDisplayModule modulekImpl){
            this.mIMImageDisplayModule = modulekImpl;
            return this;
        }

        public DefaultConfigBuilder setAdapterImpl(AdapterImpl adapterImpl){
            this.mAdapterImpl = adapterImpl;
            return this;
        }

        public DefaultConfigBuilder setIMUploadModule(IMUploadModule imUploadModule){
            this.mIMUploadModule = imUploadModule;
            return this;
        }

        /**
         * The id is not checked; a null or empty string still passes build().
         */
        public DefaultConfigBuilder setAppId(String appId){
            this.appId = appId;
            return this;
        }

        public DefaultConfigBuilder setDefaultHeadRes(int headRes){
            this.defaultHeadRes = headRes;
            return this;
        }

        public DefaultConfigBuilder setDefaultImageRes(int imageRes){
            this.defaultImageRes = imageRes;
            return this;
        }

        public DefaultConfigBuilder setDefaultConversationListImageRes(int conversationListImageRes){
            this.defaultConversationListImageRes = conversationListImageRes;
            return this;
        }

        /**
         * A null theme or environment is accepted and replaces the ORANGE or HK default.
         */
        public DefaultConfigBuilder setThemeStyle(IMThemeStyle themeStyle){
            this.mDefaultIMThemeStyle = themeStyle;
            return this;
        }

        public DefaultConfigBuilder setEnvironment(IMEnvironment environment){
            this.mIMEnvironment = environment;
            return this;
        }

        public DefaultConfigBuilder setPrintLog(boolean isPrintLog){
            this.isPrintLog = isPrintLog;
            return this;
        }

        /**
         * Values are stored as given; zero or negative values are not rejected here.
         */
        public DefaultConfigBuilder setConnectTimeout(int connectTimeout){
            this.connectTimeout = connectTimeout;
            return this;
        }

        public DefaultConfigBuilder setWriteTimeout(int writeTimeout){
            this.writeTimeout = writeTimeout;
            return this;
        }

        public DefaultConfigBuilder setReadTimeout(int readTimeout){
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * 判空后创建配置
         */
        public IMDefaultConfig build() throws Exception{
            // The image module is checked first, so with both modules missing the message names
            // the image module; each failure is a plain Exception with a fixed message.
            if (this.mIMImageDisplayModule == null){
                throw new Exception("IMIMageDisplayModule is null");
            } else if(this.mAdapterImpl == null){
                throw new Exception("AdapterImpl is null");
            } else {
                return new IMDefaultConfig(this);
            }
        }

    }

}
