/*
 * Creates the home screen's view model from a data source and an application given at
 * construction. create() builds a new ConfigViewModel for any requested class that ConfigViewModel
 * can be assigned to and throws IllegalArgumentException for any other class. A null data source
 * or class fails the Kotlin null check.
 */
package app.ui.home;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.database.Dao;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
  public final Application application;
  
  public final Dao dataSource;
  
  public ViewModelFactory(Dao dataSource, Application application) {
    if (dataSource != null) {
      this.dataSource = dataSource;
      this.application = application;
    } else {
      Intrinsics.checkNotNullParameter(null, "dataSource");
      throw null;
    } 
  }
  
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    if (modelClass != null) {
      // isAssignableFrom also accepts supertypes such as ViewModel itself, so asking for the base
      // class still yields a ConfigViewModel.
      if (modelClass.isAssignableFrom(ConfigViewModel.class))
        return (T)new ConfigViewModel(this.dataSource, this.application);
      throw new IllegalArgumentException("Unknown ViewModel class");
    } 
    Intrinsics.checkNotNullParameter(null, "modelClass");
    throw null;
  }
}
