package com.elvotec.crew.features.notifications.data.fcm

import io.reactivex.rxjava3.core.Observable

/** The device's push token, and each new one the push service hands out. */
interface PushTokenProvider {
    val tokenStream: Observable<String>
}
