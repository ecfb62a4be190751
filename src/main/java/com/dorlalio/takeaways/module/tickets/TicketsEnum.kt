package com.dorlalio.takeaways.module.tickets

/**
 * Entries ADT to INF are passenger types, and MR onward are titles.
 */
enum class TicketsEnum {
    ADT,//成人
    CHD,//儿童
    INF,//婴儿
    MR,//先生
    MS,//女士
    MRS,
    MISS,
    MSTR
}
