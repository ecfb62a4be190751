package com.dorlalio.takeaways.bean.login

/** The authorization a third party asks for (shown by AuthorizationView, answered by requestAuthorization). */
class AuthorizationBean
