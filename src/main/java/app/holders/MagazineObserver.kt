/*
 * Handles two LiveData streams for MagazineFragment, chosen by kind. Kind 0 submits a magazine
 * list to the fragment's adapter. Any other kind applies a MagazineUiState to the fragment's
 * views.
 */
package app.holders

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.valbeto.epaper.magazine.data.MagazineInfo
import com.valbeto.epaper.magazine.ui.MagazineFragment

class MagazineObserver(
    private val fragment: MagazineFragment,
    private val kind: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val magazines = data as List<MagazineInfo>?
                fragment.adapter.submitList(magazines)
            }
            else -> {
                // Null data leaves every view as it was. A non-null state sets retry, message,
                // progress and list visibility, plus the message text, in one pass.
                val uiState = data as MagazineUiState?
                if (uiState != null) {
                    val binding = fragment.binding
                    binding.retryLayout.root.isVisible = uiState.showRetryLayout
                    binding.msgLayout.root.isVisible = uiState.showMsgLayout
                    binding.msgLayout.msgText.text = uiState.showMsg
                    binding.progressBar.isVisible = uiState.showLoading
                    binding.recyclerView.isVisible = uiState.showView
                }
            }
        }
    }
}
