package com.torvera.android.comment.almerex

/**
 * Every case is a payload-free singleton object, so an event is identified only by its type.
 */
sealed class AlmeRexEvent {
    object PlainEventOne : AlmeRexEvent()
    object PlainEventTwo : AlmeRexEvent()
    object PlainEventThree : AlmeRexEvent()
    object PlainEventFour : AlmeRexEvent()
    object PlainEventFive : AlmeRexEvent()
    object PlainEventSix : AlmeRexEvent()
    object PlainEventSeven : AlmeRexEvent()
    object PlainEventEight : AlmeRexEvent()
    object PlainEventNine : AlmeRexEvent()
}
