/*
 * Data-binding mapper that, once constructed, delegates binding lookups to the app module's mapper
 * registered through addMapper.
 */
package androidx.databinding;

// Normally written by the data-binding annotation processor: merges the app's mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.nordelia.app.DataBinderMapperImpl());
  }
}
