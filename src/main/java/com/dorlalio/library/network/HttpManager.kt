/*
 * Holds one shared Retrofit setup. init stores the base URL, timeouts, extra interceptors, an
 * optional CallFactoryProxy and a callback, and the Retrofit is built from them on first
 * getHttpObject or createService. Each built client ends with an interceptor that wraps response
 * bodies in ProgressResponseBody, whose reads reach listeners registered per URL. A given proxy
 * becomes Retrofit's call factory around the client, so base URL switching happens before OkHttp
 * sees the call.
 */
package com.dorlalio.library.network

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpManager private constructor() {

    companion object {

        val instance: HttpManager by lazy {
            HttpManager()
        }

        /**
         * These are companion vars, so init overwrites the 30000 ms defaults for every user of the
         * single instance; they are read only when the Retrofit is built.
         */
        private var CONNECT_TIMEOUT = 30000L    //链接超时时间
        private var WRITE_TIMEOUT = 30000L      //写入超时时间
        private var READ_TIMEOUT = 30000L       //读取超时时间
    }

    /**
     * Called with 1 and the GsonBuilder before Gson is created, so the caller can register
     * adapters; the third argument is always null here.
     */
    private var methodCallBack: ((Int, Any?, Any?) -> Unit)? = null

    //地址
    private lateinit var baseUrl: String

    //定义集合保存地址
    private val urlCallBack = HashMap<String, ProgressResponseListener>()

    //定义集合保存拦截器
    private val interceptorArrayList = ArrayList<Interceptor>()

    //地址切换的代理
    private var callFactoryProxy: CallFactoryProxy? = null

    /**
     * 公共的拦截器
     */
    private fun createInterceptor(): Interceptor {
        // Replaces each response's body with a ProgressResponseBody, so progress is reported as
        // the caller reads the stream, not when the response arrives.
        return Interceptor {
            val request = it.request()
            val response = it.proceed(request)

            ProgressResponseBody(it.request(), response.body, createResponseProgressListener(response.body)).run {
                response.newBuilder().body(this).build()
            }
        }
    }

    private fun createResponseProgressListener(responseBody: ResponseBody?): ProgressResponseListener {
        return object : ProgressResponseListener {
            override fun progress(url: String?, progress: Long, contentLong: Long, done: Boolean, obj: Any?) {
                // Looks up the full request URL string; once a read reports done the entry is
                // removed, so a listener serves one completed download of that URL.
                if (!url.isNullOrEmpty()) {
                    val progressResponseListener = urlCallBack[url]
                    progressResponseListener?.let {
                        progressResponseListener.progress(url, progress, contentLong, done, obj)
                        if (done) urlCallBack.remove(url)
                    }
                }
            }
        }
    }

    fun addProgressResponseListener(url: String?, progressResponseListener: ProgressResponseListener?) {
        if (url == null) return
        if (progressResponseListener == null) return
        urlCallBack.put(url, progressResponseListener)
    }

    /**
     * Built on first access from the current baseUrl; init must run before that or the lateinit
     * baseUrl throws, and later init calls do not rebuild it.
     */
    private val retrofit: Retrofit by lazy {
        createRetrofit(baseUrl)
    }

    private fun createRetrofit(baseUrl: String, isNew: Boolean = false): Retrofit {
        val okClient = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .run {

                // Caller interceptors go first and the progress interceptor last, so it sits
                // nearest the network and wraps the body before the caller's interceptors see the
                // response.
                interceptorArrayList.forEach {
                    addInterceptor(it)
                }

                /**
                 * 添加一个拦截器
                 */
                addInterceptor(createInterceptor())

                build()
            }

        val gsonBuilder = GsonBuilder()
        methodCallBack?.invoke(1, gsonBuilder, null)
        val gson = gsonBuilder.setLenient().create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .run {
                // The proxy gets this client as its delegate, and Retrofit routes every call
                // through the proxy instead of the client.
                callFactoryProxy?.let {
                    it.setCallFactory(okClient)
                    callFactory(it)
                }
                build()
            }
    }

    /**
     * @param baseUrl 链接地址
     * @param interceptors 拦截器集合
     * @param callFactoryProxy 代理
     */
    fun init(
        baseUrl: String,
        interceptors: List<Interceptor>? = null,
        callFactoryProxy: CallFactoryProxy? = null
    ) {
        // Passes the stored connect and write timeouts, so earlier custom values carry forward.
        init(baseUrl, CONNECT_TIMEOUT, WRITE_TIMEOUT, interceptors, callFactoryProxy)
    }

    /**
     * @param baseUrl 链接地址
     * @param connectTime 链接时间
     * @param writeTime 写入时间
     * @param interceptors 拦截器集合
     */
    fun init(
        baseUrl: String,
        connectTime: Long,
        writeTime: Long,
        interceptors: List<Interceptor>? = null,
        callFactoryProxy: CallFactoryProxy? = null
    ) {
        init(baseUrl, connectTime, writeTime, interceptors, callFactoryProxy, methodCallBack)
    }

    /**
     * @param baseUrl 链接地址
     * @param connectTime 链接时间
     * @param writeTime 写入时间
     * @param interceptors 拦截器集合
     * @param methodCallBack 方法回调
     */
    fun init(
        baseUrl: String,
        connectTime: Long,
        writeTime: Long,
        interceptors: List<Interceptor>? = null,
        callFactoryProxy: CallFactoryProxy? = null,
        methodCallBack: ((Int, Any?, Any?) -> Unit)? = null
    ) {
        init(baseUrl, connectTime, writeTime, READ_TIMEOUT, interceptors, callFactoryProxy, methodCallBack)
    }

    /**
     * @param baseUrl 链接地址
     * @param connectTime 链接时间
     * @param writeTime 写入时间
     * @param interceptors 拦截器集合
     * @param methodCallBack 方法回调
     */
    fun init(
        baseUrl: String,
        connectTime: Long,
        writeTime: Long,
        readTime: Long,
        interceptors: List<Interceptor>? = null,
        callFactoryProxy: CallFactoryProxy? = null,
        methodCallBack: ((Int, Any?, Any?) -> Unit)? = null
    ) {
        this.baseUrl = baseUrl
        CONNECT_TIMEOUT = connectTime
        WRITE_TIMEOUT = writeTime
        READ_TIMEOUT = readTime
        // Interceptors are appended rather than replaced, so they accumulate across init calls;
        // null adds none.
        interceptors?.let {
            interceptorArrayList.addAll(it)
        }

        this.callFactoryProxy = callFactoryProxy
        this.methodCallBack = methodCallBack
    }

    fun getHttpObject() = retrofit

    fun <T> createService(clazz: Class<T>): T {
        return getHttpObject().create(clazz)
    }
}
