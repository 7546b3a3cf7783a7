/*
 * Wraps two operations on a CityListDaoImpl and a list as a Function1. Kind 0 calls
 * NotificationAnalytics.replaceCities with a Continuation. Every other kind inserts the list
 * through the DAO's adapter on a SQLiteConnection.
 */
package app.city.data;

import androidx.sqlite.SQLiteConnection;

import app.analytics.NotificationAnalytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CityListTransactionLambda implements Function1 {
    // selects which operation invoke performs
    public final int kind;
    public final CityListDaoImpl dao;
    public final List cities;
    public CityListTransactionLambda(CityListDaoImpl cityListDaoImpl, List list, int i) {
        kind = i;
        dao = cityListDaoImpl;
        cities = list;
    }
    @Override
    public final Object invoke(Object _argument) {
        switch (kind) {
            case 0:
                Continuation continuation = (Continuation) _argument;
                // Throws NullPointerException here when dao is null.
                dao.getClass();
                return NotificationAnalytics.replaceCities(dao, cities, continuation);
            default:
                final SQLiteConnection _connection = (SQLiteConnection) _argument;
                List list_1 = cities;
                // Uses the adapter that CityListDaoImpl builds in its constructor.
                dao.helper.insert(_connection, list_1);
                return Unit.INSTANCE;
        }
    }
}
