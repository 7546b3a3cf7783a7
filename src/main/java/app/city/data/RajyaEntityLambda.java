/*
 * Wraps two single-entity rajya operations as a Function1, picked by kind. Kind 0 inserts the
 * entity through the DAO's adapter on a SQLiteConnection. Every other kind calls
 * AppUtils.saveRajyaData with a Continuation.
 */
package app.city.data;

import androidx.sqlite.SQLiteConnection;

import app.support.AppUtils;

import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RajyaEntityLambda implements Function1 {
    // selects which operation invoke performs
    public final int kind;
    public final RajyaDaoImpl dao;
    public final RajyaDataEntity entity;
    public RajyaEntityLambda(RajyaDaoImpl rajyaDaoImpl, RajyaDataEntity rajyaDataEntity, int i) {
        kind = i;
        dao = rajyaDaoImpl;
        entity = rajyaDataEntity;
    }
    @Override
    public final Object invoke(Object _argument) {
        // The argument type must match the kind: a connection for 0 and a continuation otherwise,
        // or the cast fails.
        switch (kind) {
            case 0:
                final SQLiteConnection _connection = (SQLiteConnection) _argument;
                final RajyaDaoImpl rajyaDaoImpl = dao;
                rajyaDaoImpl.helper.insert(_connection, entity);
                return Unit.INSTANCE;
            default:
                Continuation continuation = (Continuation) _argument;
                // Throws NullPointerException here when dao is null.
                dao.getClass();
                return AppUtils.saveRajyaData(dao, entity, continuation);
        }
    }
}
