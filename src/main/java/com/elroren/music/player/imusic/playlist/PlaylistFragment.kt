/*
 * Lists playlists and lets the user open one or create a new one. Playlists load through the
 * shared PlaylistViewModel only once storage permissions are held. Each emitted list replaces the
 * adapter, while a created playlist is appended to the current adapter. Tapping the entry with id
 * 111 opens a name dialog whose Create button tracks whether the trimmed text is empty; other
 * entries push a PlaylistDetailFragment. Permission grants and playlist updates from viewModel
 * both re-run the load.
 */
package com.elroren.music.player.imusic.playlist

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat.getColor
import androidx.lifecycle.Observer
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.Resource
import com.elroren.music.player.imusic.binding.PlaylistScreenBindingBase
import com.elroren.music.player.imusic.ui.base.BaseFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.music.player.imusic.ui.playlist.detail.PlaylistDetailFragment
import com.elroren.music.player.imusic.utils.UiUtils
import com.elroren.musicplayer.core.data.model.Playlist
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions

class PlaylistFragment : BaseFragment<PlaylistScreenBindingBase>() {


    override fun initListeners() {
        // Without every permission that MainActivity.getPermissions lists, nothing loads;
        // onPermissionChanged calls this again once access is granted.
        if (EasyPermissions.hasPermissions(requireActivity(), *MainActivity.getPermissions())) {
            playlistViewModel.loadPlaylists()
        }
    }

    /**
     * sharedViewModel scopes the instance to the activity, so other fragments of that activity see
     * the same playlists.
     */
    private val playlistViewModel by sharedViewModel<PlaylistViewModel>()

    private var adapter: PlaylistAdapter? = null

    /**
     * Position of the opened playlist in the last emitted list, or -1 before any playlist is
     * opened.
     */
    private var selectedIndex = -1

    companion object {
        fun newInstance(): PlaylistFragment {
            return PlaylistFragment()
        }
    }

    override fun getLayoutId() = R.layout.fragment_playlist

    override fun initData() {
        with(playlistViewModel) {
            playlistsLiveData.observe(viewLifecycleOwner, Observer {
                bindPlaylists(it)
            })
            // Creations arrive on a separate LiveData, so a new playlist is appended instead of
            // rebuilding the list.
            createdPlaylistLiveData.observe(viewLifecycleOwner, Observer {
                onPlaylistAdded(it)
            })
        }
        binding.buttonBack.setOnClickListener {
            onBackClicked(it)
        }
        // These observers use viewModel, not playlistViewModel. Both signals re-run initListeners,
        // which reloads only if permissions are held.
        viewModel.permissionGranted.observe(viewLifecycleOwner, Observer {
            onPermissionChanged(it)
        })
        viewModel.playlistUpdated.observe(viewLifecycleOwner, Observer { initListeners() })
    }

    private fun onPermissionChanged(resource: Resource<Boolean>) {
        // Only a true value triggers a reload; a false one leaves the current list as it is.
        if (resource.data) {
            initListeners()
        }
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun onPlaylistAdded(resource: Resource<Playlist>) {
        // Runs only when getContentIfNotHandled returns content, and only if the list already has
        // a PlaylistAdapter from bindPlaylists.
        resource.getContentIfNotHandled()?.also { playlist ->
            if (binding.recyclerPlaylist.adapter is PlaylistAdapter) {
                // A result equal to Playlist.empty() means the name already exists, so a toast
                // is shown and nothing is added.
                if (playlist != Playlist.empty()) {
                    (binding.recyclerPlaylist.adapter as PlaylistAdapter).addPlaylist(playlist)
                } else {
                    Toast.makeText(activity, R.string.message_playlist_existed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun bindPlaylists(resource: Resource<List<Playlist>>) {
        // Each emission builds a new adapter over a mutable copy, so addPlaylist never changes
        // resource.data.
        adapter = PlaylistAdapter(resource.data.toMutableList()) {
            // The "add" entry opens the create dialog instead of a playlist
            if (it.id == 111L) {
                showCreateDialog()
            } else {
                // This is the index in resource.data, which the adapter copied, so it matches the
                // row as first emitted. It is -1 for a playlist appended later through
                // addPlaylist.
                selectedIndex = resource.data.indexOf(it)
                openPlaylist(it)
            }
        }
        binding.recyclerPlaylist.adapter = adapter
    }

    private fun openPlaylist(playlist: Playlist) {
        // Push PlaylistDetailFragment to display details of selected playlist
        (activity as? MainActivity)?.pushFragment(PlaylistDetailFragment.newInstance(playlist), UiUtils.noAnimation())
    }

    private fun showCreateDialog() {
        val editText = EditText(activity)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The same margin is passed for all four sides when the EditText is set as the dialog
        // view.
        val margin = resources.getDimensionPixelSize(R.dimen._16sdp)
        editText.layoutParams = layoutParams
        // The dialog is not cancelable, so it closes only through Create or Cancel.
        val dialog = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(R.string.message_input_title)
            .setPositiveButton(R.string.text_create_playlist) { _, _ ->
                playlistViewModel.createPlaylist(editText.text.toString().trim())
            }
            .setNegativeButton(
                R.string.text_cancel
            ) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()

        // Button states are set here because getButton returns null until the dialog is shown.
        // Create stays disabled until a name is typed.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.isEnabled = false
            positiveButton.setTextColor(getColor(requireActivity(), R.color.color_off))

            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(getColor(requireActivity(), R.color.text_color))
        }

        dialog.setView(editText, margin, margin, margin, margin)

        // The watcher toggles Create by the trimmed text, so spaces alone keep it disabled, e.g. "
        // " disables it and " a" enables it.
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    if (trim().isEmpty()) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            getColor(requireActivity(), R.color.dark_color)
                        )
                    } else {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            getColor(requireActivity(), R.color.text_color)
                        )
                    }
                }
            }
        })

        // Showing the dialog fires the show listener, which first disables Create; the watcher
        // takes over from the first edit.
        dialog.show()
    }

}
