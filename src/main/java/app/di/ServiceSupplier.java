/*
 * Returns one object per call to get from a J1_2 component, using the kind fixed at construction
 * to pick which of the component's accessor methods to call. Kinds 0, 1, 16 and 24 go one step
 * further: they call an accessor, ask its result for a DAO, a ValdeVanHolder or a
 * SubscriptionDataSource, null-check that, and return it. All other kinds return the accessor's
 * result directly, with no null check. Several kinds share an accessor; for example, kinds 2, 6,
 * 12, 14 and 21 all call D().
 */
package app.di;

import dagger.internal.Provider;

import app.bookmark.paging.BookmarkFeedScreenInfoDao;

import app.database.dao.CursorInfoDao;

import app.videofeed.dao.SubscriptionDataSource;

import com.google.android.gms.internal.measurement.J1_2;

import database.ValdeVanHolder;

import dagger.internal.Preconditions;

public final class ServiceSupplier implements Provider {
    /**
     * Values 0–28 have their own branch, and any other value, including a negative one, goes to
     * the default branch.
     */
    public final int kind;
    /**
     * Every branch reads from this component, and nothing is cached, so each call to get calls the
     * accessor again.
     */
    public final J1_2 owner;

    public ServiceSupplier(J1_2 component, int i) {
        this.kind = i;
        this.owner = component;
    }

    @Override
    public final Object get() {
        // Holds the accessor result for the branches that break, which share the unchecked return
        // at the end.
        Object preferencesComponent;
        switch (this.kind) {
            case 0:
                // Uses the same J() accessor as kinds 4 and 16, then takes the bookmark feed
                // screen info DAO from its result.
                BookmarkFeedScreenInfoDao bookmarkFeedScreenInfoDao = this.owner.J().getBookmarkFeedScreenInfoDao();
                Preconditions.checkNotNullFromProvides(bookmarkFeedScreenInfoDao);
                return bookmarkFeedScreenInfoDao;
            case 1:
                // Uses the same i() accessor as kinds 8, 17 and 24, here to reach the cursor info
                // DAO.
                CursorInfoDao cursorInfoDao = this.owner.i().getCursorInfoDao();
                Preconditions.checkNotNullFromProvides(cursorInfoDao);
                return cursorInfoDao;
            case 2:
                preferencesComponent = this.owner.D();
                break;
            case 3:
                preferencesComponent = this.owner.E();
                break;
            case 4:
                preferencesComponent = this.owner.J();
                break;
            case 5:
                preferencesComponent = this.owner.F();
                break;
            case 6:
                preferencesComponent = this.owner.D();
                break;
            case 7:
                preferencesComponent = this.owner.E();
                break;
            case 8:
                preferencesComponent = this.owner.i();
                break;
            case 9:
                preferencesComponent = this.owner.u();
                break;
            case 10:
                preferencesComponent = this.owner.A();
                break;
            case 11:
                preferencesComponent = this.owner.B();
                break;
            case 12:
                preferencesComponent = this.owner.D();
                break;
            case 13:
                preferencesComponent = this.owner.E();
                break;
            case 14:
                preferencesComponent = this.owner.D();
                break;
            case 15:
                preferencesComponent = this.owner.E();
                break;
            case 16:
                // The holder comes from J()'s result, as in kind 0, and throws
                // NullPointerException if it is missing.
                ValdeVanHolder valdeVanHolder = this.owner.J().getValdeVanHolder();
                Preconditions.checkNotNullFromProvides(valdeVanHolder);
                return valdeVanHolder;
            case 17:
                preferencesComponent = this.owner.i();
                break;
            case 18:
                preferencesComponent = this.owner.u();
                break;
            case 19:
                preferencesComponent = this.owner.y();
                break;
            case 20:
                preferencesComponent = this.owner.z();
                break;
            case 21:
                preferencesComponent = this.owner.D();
                break;
            case 22:
                preferencesComponent = this.owner.E();
                break;
            case 23:
                preferencesComponent = this.owner.F();
                break;
            case 24:
                // Like kind 1, this goes through i(), but it takes the subscription data source
                // instead of a DAO.
                SubscriptionDataSource subscriptionDataSource = this.owner.i().getSubscriptionDataSource();
                Preconditions.checkNotNullFromProvides(subscriptionDataSource);
                return subscriptionDataSource;
            case 25:
                preferencesComponent = this.owner.G();
                break;
            case 26:
                preferencesComponent = this.owner.s();
                break;
            case 27:
                preferencesComponent = this.owner.t();
                break;
            case 28:
                preferencesComponent = this.owner.u();
                break;
            // Any kind above 28 or below 0 returns w()'s result.
            default:
                preferencesComponent = this.owner.w();
                break;
        }
        // Unlike kinds 0, 1, 16 and 24, these results skip the null check, so a null from an
        // accessor reaches the caller unchanged.
        return preferencesComponent;
    }
}
