/*
 * Maps this app's layout resources to their binding classes for the data binding runtime. A layout
 * id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small index. getDataBinder
 * switches on that index, checks the root view's literal "layout/<name>_0" tag and constructs the
 * matching binding. getLayoutId performs the reverse step from tag to layout id, and
 * convertBrIdToString names the bindable variables. collectDependencies reports the library's base
 * adapters mapper as this mapper's one dependency.
 */
package com.elroren.music.player.imusic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elroren.music.player.imusic.binding.FragmentSearchBinding;
import com.elroren.music.player.imusic.binding.FragmentSettingsBinding;
import com.elroren.music.player.imusic.binding.FragmentSongsBindingImpl;
import com.elroren.music.player.imusic.binding.ActivitySplashBinding;
import com.elroren.music.player.imusic.binding.ItemAddToPlaylistBinding;
import com.elroren.music.player.imusic.binding.CustomToolbarBinding;
import com.elroren.music.player.imusic.binding.FragmentAddSongsToPlaylistBinding;
import com.elroren.music.player.imusic.binding.ItemAlbumBinding;
import com.elroren.music.player.imusic.binding.FragmentAddToPlaylistBinding;
import com.elroren.music.player.imusic.binding.ItemArtistBinding;
import com.elroren.music.player.imusic.binding.ActionListBindingImpl;
import com.elroren.music.player.imusic.binding.PlayingSongItemBindingImpl;
import com.elroren.music.player.imusic.binding.LibraryBindingImpl;
import com.elroren.music.player.imusic.binding.PlaylistItemBindingImpl;
import com.elroren.music.player.imusic.binding.ContentListBindingImpl;
import com.elroren.music.player.imusic.binding.RecentSongItemBindingImpl;
import com.elroren.music.player.imusic.binding.NowPlayingBinding;
import com.elroren.music.player.imusic.binding.SearchItemBindingImpl;
import com.elroren.music.player.imusic.binding.QueueScreenBinding;
import com.elroren.music.player.imusic.binding.ItemSelectableSongBinding;
import com.elroren.music.player.imusic.binding.PlaylistScreenBinding;
import com.elroren.music.player.imusic.binding.SongItemBinding;
import com.elroren.music.player.imusic.binding.PlaylistDetailBinding;
import com.elroren.music.player.imusic.binding.TitleSearchItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Indices run from 1 to 26 with no gaps. 0 stays free because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYEQUALIZER = 1;
  
  private static final int LAYOUT_ACTIVITYMAIN = 2;
  
  private static final int LAYOUT_ACTIVITYSPLASH = 3;
  
  private static final int LAYOUT_CUSTOMTOOLBAR = 4;
  
  private static final int LAYOUT_FRAGMENTADDSONGSTOPLAYLIST = 5;
  
  private static final int LAYOUT_FRAGMENTADDTOPLAYLIST = 6;
  
  private static final int LAYOUT_FRAGMENTDETAIL = 7;
  
  private static final int LAYOUT_FRAGMENTLIBRARY = 8;
  
  private static final int LAYOUT_FRAGMENTLIST = 9;
  
  private static final int LAYOUT_FRAGMENTMAINPLAYER = 10;
  
  private static final int LAYOUT_FRAGMENTPLAYINGLIST = 11;
  
  private static final int LAYOUT_FRAGMENTPLAYLIST = 12;
  
  private static final int LAYOUT_FRAGMENTPLAYLISTDETAIL = 13;
  
  private static final int LAYOUT_FRAGMENTSEARCH = 14;
  
  private static final int LAYOUT_FRAGMENTSETTINGS = 15;
  
  private static final int LAYOUT_FRAGMENTSONGS = 16;
  
  private static final int LAYOUT_ITEMADDTOPLAYLIST = 17;
  
  private static final int LAYOUT_ITEMALBUM = 18;
  
  private static final int LAYOUT_ITEMARTIST = 19;
  
  private static final int LAYOUT_ITEMPLAYINGSONG = 20;
  
  private static final int LAYOUT_ITEMPLAYLIST = 21;
  
  private static final int LAYOUT_ITEMRECENTSONG = 22;
  
  private static final int LAYOUT_ITEMSEARCH = 23;
  
  private static final int LAYOUT_ITEMSONG = 24;
  
  private static final int LAYOUT_ITEMSONGADDTOPLAYLIST = 25;
  
  private static final int LAYOUT_ITEMTITLESEARCH = 26;
  
  /**
   * Keys are R.layout ids and values are the LAYOUT_* indices. A new layout needs an entry here,
   * an index constant, a case in getDataBinder and a tag in InnerLayoutIdLookup; without the entry
   * here it silently falls through to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);
  
  static {
    // If two layouts were given the same index, one of them would reach a case whose tag test
    // fails and throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equalizer, LAYOUT_ACTIVITYEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar, LAYOUT_CUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_songs_to_playlist, LAYOUT_FRAGMENTADDSONGSTOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_to_playlist, LAYOUT_FRAGMENTADDTOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_player, LAYOUT_FRAGMENTMAINPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playing_list, LAYOUT_FRAGMENTPLAYINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_detail, LAYOUT_FRAGMENTPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_songs, LAYOUT_FRAGMENTSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_to_playlist, LAYOUT_ITEMADDTOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, LAYOUT_ITEMARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playing_song, LAYOUT_ITEMPLAYINGSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_song, LAYOUT_ITEMRECENTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song, LAYOUT_ITEMSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_add_to_playlist, LAYOUT_ITEMSONGADDTOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_search, LAYOUT_ITEMTITLESEARCH);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Example: R.layout.item_album gives index 18, the root tag must equal "layout/item_album_0",
   * and an ItemAlbumBinding is built on the view. An unknown layoutId returns null. A known one
   * with no tag throws RuntimeException, and one with the wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // layoutId is an R.layout value, not one of the LAYOUT_* indices; this line converts between
    // the two.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so views of other layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagless root cannot match any case, so it fails here before the switch instead of as
        // an invalid tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case repeats one pattern: compare the tag to a literal, build that layout's binding
      // on a match, otherwise throw with the layout name and the tag received.
      switch(localizedLayoutId) {
        // The equalizer and main bindings are written with full class names here because they are
        // not imported above.
        case  LAYOUT_ACTIVITYEQUALIZER: {
          if ("layout/activity_equalizer_0".equals(tag)) {
            return new com.elroren.music.player.imusic.binding.ActivityEqualizerBinding(bindingComponent, view);
          }
          // Example: passing an activity_main root with activity_equalizer's id ends with
          // "Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new com.elroren.music.player.imusic.binding.ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTOOLBAR: {
          if ("layout/custom_toolbar_0".equals(tag)) {
            return new CustomToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSONGSTOPLAYLIST: {
          if ("layout/fragment_add_songs_to_playlist_0".equals(tag)) {
            return new FragmentAddSongsToPlaylistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_songs_to_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDTOPLAYLIST: {
          if ("layout/fragment_add_to_playlist_0".equals(tag)) {
            return new FragmentAddToPlaylistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_to_playlist is invalid. Received: " + tag);
        }
        // Several binding classes are named differently from their layouts: fragment_detail uses
        // ActionListBindingImpl, fragment_playlist_detail uses PlaylistDetailBinding, and
        // item_search uses SearchItemBindingImpl. A rename on either side must be mirrored in this
        // switch.
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new ActionListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        // fragment_library, fragment_list, fragment_main_player, fragment_playing_list and
        // fragment_playlist also map to classes below whose names do not follow the layout names.
        case  LAYOUT_FRAGMENTLIBRARY: {
          if ("layout/fragment_library_0".equals(tag)) {
            return new LibraryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new ContentListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPLAYER: {
          if ("layout/fragment_main_player_0".equals(tag)) {
            return new NowPlayingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYINGLIST: {
          if ("layout/fragment_playing_list_0".equals(tag)) {
            return new QueueScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playing_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new PlaylistScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLISTDETAIL: {
          if ("layout/fragment_playlist_detail_0".equals(tag)) {
            return new PlaylistDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGS: {
          if ("layout/fragment_songs_0".equals(tag)) {
            return new FragmentSongsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDTOPLAYLIST: {
          if ("layout/item_add_to_playlist_0".equals(tag)) {
            return new ItemAddToPlaylistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_add_to_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTIST: {
          if ("layout/item_artist_0".equals(tag)) {
            return new ItemArtistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        // The item layouts from here on mostly use reordered class names, e.g. item_playing_song
        // builds PlayingSongItemBindingImpl and item_song_add_to_playlist builds
        // ItemSelectableSongBinding.
        case  LAYOUT_ITEMPLAYINGSONG: {
          if ("layout/item_playing_song_0".equals(tag)) {
            return new PlayingSongItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playing_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLIST: {
          if ("layout/item_playlist_0".equals(tag)) {
            return new PlaylistItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTSONG: {
          if ("layout/item_recent_song_0".equals(tag)) {
            return new RecentSongItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new SearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONG: {
          if ("layout/item_song_0".equals(tag)) {
            return new SongItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGADDTOPLAYLIST: {
          if ("layout/item_song_add_to_playlist_0".equals(tag)) {
            return new ItemSelectableSongBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song_add_to_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLESEARCH: {
          if ("layout/item_title_search_0".equals(tag)) {
            return new TitleSearchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_title_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout is not one of the 26. For every
    // index it covers, the switch either returns or throws.
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for known layouts. The method then returns
      // null in every path, so none of these layouts yields a binding from a view array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout resource of a "layout/<name>_0" root tag, or 0 for a tag not of this app.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unmatched tag, and that null is turned into 0 here; unboxing
    // it directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable variable id (BR), or null for an unknown id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is "_all"; any id outside 0 to 4 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the five BR ids 0 to 4 with their names. As a static nested class it is initialized only
   * when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "artist");
      sKeys.put(3, "playlist");
      sKeys.put(4, "song");
    }
  }

  /**
   * Inverse of getDataBinder's tag tests: each key is the exact root tag a case compares against,
   * mapped to its R.layout id. Like InnerBrLookup, it loads on first use.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(26);

    static {
      // If a tag here is changed without changing the matching literal in getDataBinder,
      // getLayoutId will find the layout while getDataBinder rejects the same tag.
      sKeys.put("layout/activity_equalizer_0", R.layout.activity_equalizer);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/custom_toolbar_0", R.layout.custom_toolbar);
      sKeys.put("layout/fragment_add_songs_to_playlist_0", R.layout.fragment_add_songs_to_playlist);
      sKeys.put("layout/fragment_add_to_playlist_0", R.layout.fragment_add_to_playlist);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_main_player_0", R.layout.fragment_main_player);
      sKeys.put("layout/fragment_playing_list_0", R.layout.fragment_playing_list);
      sKeys.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
      sKeys.put("layout/fragment_playlist_detail_0", R.layout.fragment_playlist_detail);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_songs_0", R.layout.fragment_songs);
      sKeys.put("layout/item_add_to_playlist_0", R.layout.item_add_to_playlist);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_playing_song_0", R.layout.item_playing_song);
      sKeys.put("layout/item_playlist_0", R.layout.item_playlist);
      sKeys.put("layout/item_recent_song_0", R.layout.item_recent_song);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_song_0", R.layout.item_song);
      sKeys.put("layout/item_song_add_to_playlist_0", R.layout.item_song_add_to_playlist);
      sKeys.put("layout/item_title_search_0", R.layout.item_title_search);
    }
  }
}
