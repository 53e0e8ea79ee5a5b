package app.base

import android.app.Application
import android.content.Context
import coil.ImageLoader as ImageLoader2

/**
 * 初始化器接口
 */
interface PushInitializer {
    /**
     * 初始化
     */
    fun initialize(application: Application)

    fun initLibraries(application: Application)
    
    /**
     * 获取配置
     * @param context Context
     * @return 配置对象
     */
    fun getConfig(context: Context): ImageLoader2
}
