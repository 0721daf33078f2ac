/*
 * Asks the platform text classifier for actions on a piece of text. Each suggested action becomes
 * a selection menu item with a title, a description, an icon and a click handler.
 */
package app.selection

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassifier
import app.compat.ClassificationApi
import app.helper.TextClassifierHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ClassifyTextActions(private val environment: TextClassifierHolder, private val text: CharSequence) {

    suspend fun classify(scope: CoroutineScope): List<SelectionActionItem> {
        val actionButtons = mutableListOf<SelectionActionItem>()
        val classifier = environment.classifier as TextClassifier?
        if (classifier != null && text.length <= 500 && text.isNotEmpty()) {
            // Throws if the scope was cancelled, so no classification starts for a stale request.
            scope.ensureActive()
            val result = ClassificationApi.classifyText(classifier, text, text.length, LocaleList.getAdjustedDefault())
            result.actions?.forEach { action ->
                val title = action.title as String
                val desc = action.contentDescription as? String
                val loadedIcon = action.icon.loadDrawable(environment.context as Context)
                val intent = ActionClickHandler(environment, action)

                actionButtons.add(SelectionActionItem(title, desc, loadedIcon, intent))
            }
        }
        return actionButtons
    }
}
