package com.dorlalio.takeaways.bean.together

/**
 * Flags are ints: is_kicked 1 means removed, is_creator and is_my 1 mean yes, alteration 0 means
 * away, status 1 means accepted.
 */
class TogetherMemberBean {
    //    cart_token	购物车token
//    is_kicked	成员状态0正常、1被t
//    is_creator	0不是。1是
//    alteration	判断成员是否处于离开状态，等与1不处于，等于0，处于
//    avatar	成员头像
//    is_my	是否是自己
//    status	1接收状态，0，没接受
    var cart_token: String? = null
    var is_kicked: Int = 0
    var is_creator: Int? = 0
    var alteration: Int = 0
    var avatar: String? = null
    var is_my: Int? = 0
    var status: Int = 1
}
