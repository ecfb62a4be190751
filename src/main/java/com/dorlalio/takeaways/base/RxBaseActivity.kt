/*
 * Pushes each activity callback into one subject, so streams wrapped with the two bind
 * transformers end when the activity reaches the chosen or matching event. CREATE, PAUSE, STOP and
 * DESTROY go out before the super call, and START and RESUME after it.
 */
package com.dorlalio.takeaways.base

import android.os.Bundle
import com.trello.rxlifecycle4.LifecycleProvider
import com.trello.rxlifecycle4.LifecycleTransformer
import com.trello.rxlifecycle4.RxLifecycle
import com.trello.rxlifecycle4.android.ActivityEvent
import com.trello.rxlifecycle4.android.RxLifecycleAndroid
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * BaseActivity whose requests can end with the screen: it tells its lifecycle events, and
 * bindUntilEvent / bindToLifecycle stop a stream at that event (or the one matching its start).
 */
abstract class RxBaseActivity : BaseActivity(), LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle can
     * see the current state and pick the event that ends the stream.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    /**
     * hide() keeps callers from pushing events of their own.
     */
    override fun lifecycle(): Observable<ActivityEvent> = lifecycleSubject.hide()

    override fun <T : Any?> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /**
     * Ends at the event matching the latest one: bound after RESUME it ends at PAUSE, after START
     * at STOP, after CREATE at DESTROY.
     */
    override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycleAndroid.bindActivity(lifecycleSubject)

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    override fun onPause() {
        // Ending events go out before super, so bound streams stop while the activity is still
        // whole.
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
    }
}
