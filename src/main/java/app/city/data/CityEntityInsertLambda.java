/*
 * Wraps one of three single-entity city operations as a Function1, chosen by kind. The options are
 * an insert through the DAO's adapter on a given connection, or marking the entity as selected or
 * as locally selected through CityDataHelper. The argument passed to invoke must match the chosen
 * kind.
 */
package app.city.data;

import androidx.sqlite.SQLiteConnection;

import app.storage.CityDataHelper;

import com.valbeto.libraries.appcoredatabase.city.CityDataEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CityEntityInsertLambda implements Function1 {
    // selects which operation invoke performs
    public final int kind;
    public final CityDataDaoImpl dao;
    public final CityDataEntity entity;
    public CityEntityInsertLambda(CityDataDaoImpl cityDataDaoImpl, CityDataEntity cityDataEntity, int i) {
        kind = i;
        dao = cityDataDaoImpl;
        entity = cityDataEntity;
    }
    @Override
    public final Object invoke(Object _argument) {
        // Kind 0 expects a SQLiteConnection and every other kind expects a Continuation; a
        // mismatched argument fails with ClassCastException.
        switch (kind) {
            case 0:
                final SQLiteConnection _connection = (SQLiteConnection) _argument;
                dao.helper.insert(_connection, entity);
                return Unit.INSTANCE;
            case 1:
                Continuation continuation = (Continuation) _argument;
                return CityDataHelper.updateCitySelection(dao, entity, true, continuation);
            default:
                Continuation continuation2 = (Continuation) _argument;
                // Calling getClass on dao throws NullPointerException when dao is null, before the
                // helper runs.
                dao.getClass();
                return CityDataHelper.updateCityLocalSelect(dao, entity, true, continuation2);
        }
    }
}
