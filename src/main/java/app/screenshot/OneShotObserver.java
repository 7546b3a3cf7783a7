/*
 * Wraps an observer so that it receives only the first change, after which the wrapper removes
 * itself from the live data.
 */
package app.screenshot;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class OneShotObserver implements Observer {
    public final Observer observer;
    public final MutableLiveData liveData;

    public OneShotObserver(Observer observer, MutableLiveData mutableLiveData) {
        this.observer = observer;
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is delivered before removal, so the wrapped observer sees this first change.
        this.observer.onChanged(obj);
        // This removes the wrapper, not the inner observer, so the wrapper must be the one that
        // was registered.
        this.liveData.removeObserver(this);
    }
}
