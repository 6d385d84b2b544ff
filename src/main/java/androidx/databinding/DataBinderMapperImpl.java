package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it merges the app's own mapper (and, through its
 * dependencies, the library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elroren.music.player.imusic.DataBinderMapperImpl());
  }
}
