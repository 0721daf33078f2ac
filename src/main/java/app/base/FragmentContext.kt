/*
 * Base fragment that declares the screen and view model each subclass supplies, lets Koin provide
 * the event logger, and runs the save-icon dialog. saveIcon resets the shared fields resolution,
 * compressFormat and quality from the new dialog's widgets and registers this fragment as the
 * listener of both spinners. onItemSelected then updates those fields and shows or hides the
 * quality row. Save parses the chosen resolution into Dimensions and hands the app and the size to
 * DeferredAction. The fields therefore hold whatever the last dialog chose.
 */
package app.base

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import app.export.DeferredAction
import com.teldavo.appinspector.R
import com.teldavo.appinspector.domain.AppInfo
import com.teldavo.appinspector.ui.appdetail.SeekBarListener
import icons.Dimensions
import org.koin.android.ext.android.inject

/**
 * Base of the app list and app detail screens: the screen name, the view model, the event logger,
 * the snackbar anchor, and the save-icon dialog (resolution, PNG or JPEG, JPEG quality).
 */
abstract class FragmentContext : Fragment(), ScreenProvider, AdapterView.OnItemSelectedListener {

    abstract override val screen: Screen

    abstract val viewModel: ViewModelBase

    /**
     * inject() is lazy, so the logger is resolved from Koin on first access, not at construction.
     */
    val eventLogger: EventLogger by inject()

    /**
     * Default until saveIcon resets it; only onItemSelected switches it to JPEG.
     */
    @JvmField
    var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG

    @JvmField
    var quality: Int = 100

    @JvmField
    var resolution: String? = null

    /**
     * Kept so onItemSelected can toggle the quality row. It is null until the first saveIcon.
     */
    private var iconQualityLayout: LinearLayout? = null

    fun getAnalytics(): EventLogger = eventLogger

    /**
     * Returns the same instance as getAnalytics, under the name some callers use.
     */
    fun eventLogger(): EventLogger = eventLogger

    /** Id of the view snackbars are shown on; null while there is no view. */
    open fun getSnackbarAnchorId(): Int? = null

    /** The same anchor under the name the Java callers use (AppDetailFragment overrides it). */
    open fun getAnchorId(): Int? = getSnackbarAnchorId()

    open fun hasUpNavigation(): Boolean = true

    open fun isOptionsMenuEnabled(): Boolean = false

    open fun onSearchQuery(query: String) {
    }

    open fun setupViews() {
    }

    /**
     * isOptionsMenuEnabled is asked only here, once, before any view exists, so an override must
     * answer without the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isOptionsMenuEnabled()) {
            setHasOptionsMenu(true)
        }
    }

    /** Opens the save-icon dialog; Save writes the icon through the view model's exportIcon. */
    fun saveIcon(appInfo: AppInfo) {
        val dialog = Dialog(requireActivity())
        // requestWindowFeature has to come before setContentView, which Android rejects otherwise.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_download_icon)
        val resolutionSpinner = dialog.findViewById<Spinner>(R.id.icon_resolution_spinner)
        val resolutions = ArrayAdapter.createFromResource(dialog.context, R.array.icon_resolutions, android.R.layout.simple_spinner_item)
        resolutions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        resolutionSpinner.adapter = resolutions
        // Both spinners share this listener; onItemSelected tells them apart by view id.
        resolutionSpinner.onItemSelectedListener = this
        val formatSpinner = dialog.findViewById<Spinner>(R.id.icon_format_spinner)
        val formats = ArrayAdapter.createFromResource(dialog.context, R.array.icon_formats, android.R.layout.simple_spinner_item)
        formats.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        formatSpinner.adapter = formats
        formatSpinner.onItemSelectedListener = this
        val qualitySeekbar = dialog.findViewById<SeekBar>(R.id.icon_quality_seekbar)
        val qualityText = dialog.findViewById<TextView>(R.id.quality_progress_textview)
        // The fields are re-seeded from the new dialog so an earlier dialog's choices do not leak
        // in. The PNG default matches format position 0, which onItemSelected maps to PNG.
        qualityText.text = qualitySeekbar.progress.toString()
        quality = qualitySeekbar.progress
        resolution = resolutionSpinner.selectedItem?.toString()
        compressFormat = Bitmap.CompressFormat.PNG
        // The row is looked up here but shown or hidden only in onItemSelected.
        iconQualityLayout = dialog.findViewById(R.id.icon_quality_layout)
        qualitySeekbar.setOnSeekBarChangeListener(SeekBarListener(qualityText, this))
        dialog.findViewById<Button>(R.id.cancel_button).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.save_button).setOnClickListener {
            // Resolutions read "WIDTHxHEIGHT", e.g. "512x512".
            val size = resolution.orEmpty().split("x").mapNotNull { it.trim().toIntOrNull() }
            // A missing or non-numeric side falls back to 512. For example, "1024x" splits to
            // ["1024", ""], the empty part is dropped, and the result is 1024x512; a null
            // resolution gives 512x512.
            val dimensions = Dimensions(size.getOrElse(0) { 512 }, size.getOrElse(1) { 512 })
            // Runs at once with this fragment, the app and the parsed size; the dialog is closed
            // only afterwards.
            DeferredAction(this, appInfo, dimensions, 1).invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent or any other view id leaves every field unchanged.
        when (parent?.id) {
            R.id.icon_resolution_spinner -> resolution = parent.selectedItem.toString()
            // ArrayAdapter item ids equal positions, so id 0 is the first format entry and 1 the
            // second; any other id changes nothing.
            R.id.icon_format_spinner -> when (id.toInt()) {
                0 -> {
                    compressFormat = Bitmap.CompressFormat.PNG
                    // The quality row is hidden for PNG and shown for JPEG, the only format here
                    // with a visible quality setting.
                    iconQualityLayout?.visibility = View.GONE
                }
                1 -> {
                    compressFormat = Bitmap.CompressFormat.JPEG
                    iconQualityLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Nothing to reset; the fields keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
