/*
 * Boolean callback that feeds a MutableLiveData, with the constructor's int picking the mode: 0
 * sets the value and returns Unit, and any other value returns the result of
 * NewsFeedRepository.setLiveDataFlag.
 */
package app.feed.data;

import androidx.lifecycle.MutableLiveData;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanValueHandler implements Function1 {
    public final MutableLiveData liveData;
    public final int switching_field;

    public BooleanValueHandler(MutableLiveData mutableLiveData, int i) {
        this.switching_field = i;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                ((Boolean) obj).booleanValue();
                // LiveData.setValue must run on the main thread, so callers of mode 0 must invoke
                // this there.
                this.liveData.setValue((Boolean) obj);
                return Unit.INSTANCE;
            default:
                return NewsFeedRepository.setLiveDataFlag(this.liveData, ((Boolean) obj).booleanValue());
        }
    }
}
