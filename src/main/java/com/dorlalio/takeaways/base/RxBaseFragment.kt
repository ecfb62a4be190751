/*
 * Pushes each fragment callback, including view creation and teardown, into one subject, so
 * streams wrapped with the two bind transformers end at the chosen or matching event. Unlike the
 * activity, CREATE goes out after super.onCreate. PAUSE, STOP, DESTROY_VIEW and DESTROY go out
 * before their super calls. ATTACH and DETACH are never pushed, so binding until either of them
 * never ends a stream.
 */
package com.dorlalio.takeaways.base

import android.os.Bundle
import android.view.View
import com.trello.rxlifecycle4.LifecycleProvider
import com.trello.rxlifecycle4.LifecycleTransformer
import com.trello.rxlifecycle4.RxLifecycle
import com.trello.rxlifecycle4.android.FragmentEvent
import com.trello.rxlifecycle4.android.RxLifecycleAndroid
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * BaseFragment whose requests can end with the fragment: it tells its lifecycle events, and
 * bindUntilEvent / bindToLifecycle stop a stream at that event (or the one matching its start).
 */
abstract class RxBaseFragment : BaseFragment(), LifecycleProvider<FragmentEvent> {

    /**
     * Replays the latest event to each new subscriber, which bindToLifecycle needs to pick the
     * matching end event.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    override fun lifecycle(): Observable<FragmentEvent> = lifecycleSubject.hide()

    override fun <T : Any?> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /**
     * Bound after CREATE_VIEW the stream ends at DESTROY_VIEW, and after RESUME at PAUSE, so view
     * work stops when the view goes even if the fragment stays.
     */
    override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycleAndroid.bindFragment(lifecycleSubject)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent after super, once the view exists, so work bound from here on can end at
        // DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        // Sent before super so view-bound streams stop while the views can still be reached.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }
}
