/*
 * Registers the app module's generated mapper, so DataBindingUtil can map the app's layouts to
 * their bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil builds on first use; it holds the app module's mapper, which adds the
 * library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valrevia.authenticator.DataBinderMapperImpl());
  }
}
