/*
 * Acts as many providers in one class: the id fixed at construction picks which accessor of the
 * shared module object get() calls. Most ids return the result of one module call as is. Ids 6,
 * 14, 18, 25 and 26 instead call an accessor on an object the module returns, and they reject a
 * null result before returning it. The class keeps no state beyond its two final fields, so every
 * get() reaches the module again, and whether callers share an instance depends on the module.
 */
package app.factory2;

import app.bottomsheet.cache.BottomSheetDaoHolder;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.google.android.gms.internal.measurement.J1_2;

import data.series.SeriesWidgetDaoImpl;

import app.widget.PersistentWidgetDataSource;

import app.videofeed.dao.ScreenComponent;

import valdevan.DatabaseHolder;

// Provides one binding of the component, selected by id.
public final class ComponentProvider implements Provider {
   /**
    * Read on each get(); ids 0 to 28 have their own case, and every other value, negative ones
    * included, takes the default branch.
    */
   public final int id;
   public final J1_2 module;

   public ComponentProvider(J1_2 module, int id) {
      this.id = id;
      this.module = module;
   }

   @Override
   public final Object get() {
      // Several ids lead to the same call: 0 and 3 both call B(), and 1, 7, 20 and 24 all call
      // u().
      switch (this.id) {
         case 0:
            return this.module.B();
         case 1:
            return this.module.u();
         case 2:
            return this.module.A();
         case 3:
            return this.module.B();
         case 4:
            return this.module.D();
         case 5:
            return this.module.E();
         case 6:
            BottomSheetDaoHolder bottomSheetDao = this.module.i().j();
            // Preconditions.checkNotNull throws NullPointerException on a null, so a missing
            // nested dependency fails inside get() instead of reaching the caller.
            Preconditions.checkNotNull(bottomSheetDao);
            return bottomSheetDao;
         case 7:
            return this.module.u();
         case 8:
            return this.module.y();
         case 9:
            return this.module.z();
         case 10:
            return this.module.D();
         case 11:
            return this.module.E();
         case 12:
            return this.module.J();
         case 13:
            return this.module.F();
         case 14:
            ScreenComponent screenComponent = this.module.i().B();
            Preconditions.checkNotNull(screenComponent);
            return screenComponent;
         case 15:
            return this.module.G();
         case 16:
            return this.module.s();
         case 17:
            return this.module.F();
         case 18:
            PersistentWidgetDataSource widgetDataSource = this.module.J().y();
            Preconditions.checkNotNull(widgetDataSource);
            return widgetDataSource;
         case 19:
            return this.module.t();
         case 20:
            return this.module.u();
         case 21:
            return this.module.C();
         case 22:
            return this.module.D();
         case 23:
            return this.module.E();
         case 24:
            return this.module.u();
         case 25:
            SeriesWidgetDaoImpl seriesWidgetDao = this.module.i().x();
            Preconditions.checkNotNull(seriesWidgetDao);
            return seriesWidgetDao;
         case 26:
            DatabaseHolder databaseHolder = this.module.J().k();
            Preconditions.checkNotNull(databaseHolder);
            return databaseHolder;
         case 27:
            return this.module.C();
         case 28:
            return this.module.D();
         // Example: id 29 or -1 lands here and gets the same call as ids 5, 11 and 23.
         default:
            return this.module.E();
      }
   }
}
