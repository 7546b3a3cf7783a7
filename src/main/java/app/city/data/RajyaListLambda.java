/*
 * Packs one of three list operations on a RajyaDaoImpl into a Function1, picked by kind. Kind 0
 * calls AppUtils.refreshRajyaData and kind 1 calls AppUtils.insertRajyaDataList, both taking a
 * Continuation. Any other kind inserts the list through the DAO's adapter on a SQLiteConnection.
 */
package app.city.data;

import androidx.sqlite.SQLiteConnection;

import app.support.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class RajyaListLambda implements Function1 {
    // selects which operation invoke performs
    public final int kind;
    public final RajyaDaoImpl dao;
    public final List rajyaList;
    public RajyaListLambda(RajyaDaoImpl rajyaDaoImpl, List list, int i) {
        kind = i;
        dao = rajyaDaoImpl;
        rajyaList = list;
    }
    @Override
    public final Object invoke(Object _argument) {
        switch (kind) {
            case 0:
                Continuation continuation = (Continuation) _argument;
                // Throws NullPointerException here when dao is null.
                dao.getClass();
                return AppUtils.refreshRajyaData(dao, rajyaList, continuation);
            case 1:
                Continuation continuation2 = (Continuation) _argument;
                dao.getClass();
                return AppUtils.insertRajyaDataList(dao, rajyaList, continuation2);
            // Every kind other than 0 and 1 reaches this branch, including negative values.
            default:
                final SQLiteConnection _connection = (SQLiteConnection) _argument;
                dao.helper.insert(_connection, rajyaList);
                return Unit.INSTANCE;
        }
    }
}
