package app.incident

import com.instabug.library.A_2
import com.instabug.library.model.State
import java.io.File
import java.util.concurrent.ExecutionException

/**
 * Looks up the attachment file for an incident state among the files listed by [A_2.b].
 *
 * The state's attachment name ([State.q]) is only used when [State.y0] holds;
 * the file is matched by that name.
 */
@Throws(InterruptedException::class, ExecutionException::class)
internal fun A_2.findAttachmentFile(state: State): File? {
    // Returns null when y0 is false or the name is null; b() is then not called.
    val name = state.q()?.takeIf { state.y0() } ?: return null
    // Exact name match, first hit; null if none.
    return b().find { it.name == name }
}
