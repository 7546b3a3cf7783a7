/*
 * Packs one of three list operations on a CityDataDaoImpl into a Function1, picked by kind. Kind 0
 * calls CityDataHelper.insertCity and kind 1 calls CityDataHelper.replaceCities, both taking a
 * Continuation. Any other kind inserts the whole list through the DAO's adapter and takes a
 * SQLiteConnection.
 */
package app.city.data;

import androidx.sqlite.SQLiteConnection;

import app.storage.CityDataHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CityListInsertLambda implements Function1 {
    // selects which operation invoke performs
    public final int kind;
    public final CityDataDaoImpl dao;
    public final List cities;
    public CityListInsertLambda(CityDataDaoImpl cityDataDaoImpl, List list, int i) {
        kind = i;
        dao = cityDataDaoImpl;
        cities = list;
    }
    @Override
    public final Object invoke(Object _argument) {
        switch (kind) {
            case 0:
                Continuation continuation = (Continuation) _argument;
                // Throws NullPointerException here if dao is null, before the helper runs.
                dao.getClass();
                return CityDataHelper.insertCity(dao, cities, continuation);
            case 1:
                Continuation continuation2 =  (Continuation) _argument;
                dao.getClass();
                return CityDataHelper.replaceCities(dao, cities, continuation2);
            default:
                // Any kind other than 0 or 1 lands here, including negative values.
                final SQLiteConnection _connection = (SQLiteConnection) _argument;
                dao.helper.insert(_connection, cities);
                return Unit.INSTANCE;
        }
    }
}
