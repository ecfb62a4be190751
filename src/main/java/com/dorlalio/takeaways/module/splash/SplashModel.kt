package com.dorlalio.takeaways.module.splash

/**
 * 启动页
 */
class SplashModel: SplashContract.SplashModel {
}
