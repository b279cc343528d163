package android.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks for every binding: the app module's mapper,
 * and through its dependencies those of the modules and libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torbelor.psmaster.DataBinderMapperImpl());
  }
}
