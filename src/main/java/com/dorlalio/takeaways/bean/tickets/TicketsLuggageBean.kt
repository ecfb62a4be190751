package com.dorlalio.takeaways.bean.tickets

/** The luggage allowance of a ticket (hand luggage or checked), part of TicketsLinkBean. */
class TicketsLuggageBean
