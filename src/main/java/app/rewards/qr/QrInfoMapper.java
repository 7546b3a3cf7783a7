/*
 * Suspend lambda that turns a list of stored rewards QR entities into QrInfo values, one per
 * entity and in the same order. invoke makes a new instance holding the list in input and runs
 * invokeSuspend at once. Because the body never suspends, the mapped list is returned directly
 * rather than COROUTINE_SUSPENDED.
 */
package app.rewards.qr;

import kotlin.ResultKt;

import com.valbeto.features.rewardsqr.ui.QrInfo;
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity;

import kotlin.Unit;

import gi.m_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class QrInfoMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call needs its own instance because the list is kept in the input field; the arity
        // of 2 matches Function2.
        QrInfoMapper qrInfoMapper = new QrInfoMapper(2, continuation);
        qrInfoMapper.input = obj;
        return qrInfoMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QrInfoMapper) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, its exception is rethrown before any mapping
        // runs.
        ResultKt.throwOnFailure(obj);
        List<RewardsQrInfoEntity> list = (List<RewardsQrInfoEntity>) this.input;
        // The ArrayList capacity comes from m_2.w(list, 10).
        int w = m_2.w(list, 10);
        ArrayList arrayList = new ArrayList(w);
        for (RewardsQrInfoEntity rewardsQrInfoEntity : list) {
            String str = rewardsQrInfoEntity.qrId;
            String str2 = rewardsQrInfoEntity.title;
            String str3 = rewardsQrInfoEntity.subTitle;
            String str4 = rewardsQrInfoEntity.imgUrl;
            // QrInfo takes the image URL second, ahead of title and subtitle, so its argument
            // order differs from the field reads above.
            arrayList.add(new QrInfo(str, str4, str2, str3));
        }
        return arrayList;
    }

    public QrInfoMapper(int i, Continuation continuation) {
        super(i, continuation);
    }
}
