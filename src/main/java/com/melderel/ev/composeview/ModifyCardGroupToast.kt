/*
 * Shows a floating white card that lists permission kinds, each with a dot, a title and a
 * description built from string resources, hosted in a RelativeLayout so view-based screens can
 * add it. ModifyCardGroupToast owns a snapshot list of PermissionRequestType values, and
 * updateStates replaces its contents. The ComposeView content then redraws ModifyToastGroup from
 * that list. ModifyToastGroup draws nothing for an empty list; otherwise it reports placements of
 * its column through the callback set with setonPlaced. ModifyToast is a separate single-tip card
 * with the same styling, and the previews show groups of five, two and one entries.
 */
package com.melderel.ev.composeview

import android.content.Context
import android.widget.RelativeLayout
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melderel.ev.R

/**
 * A single ComposeView fills the parent's width and wraps its height, so the view's height follows
 * the number of listed permissions.
 */
class ModifyCardGroupToast(private val mContext: Context) : RelativeLayout(mContext) {
    /**
     * ModifyToastGroup reads this Compose snapshot list, so changing it in place triggers
     * recomposition.
     */
    private var states = mutableStateListOf<PermissionRequestType>()
    /**
     * This is a plain field, not Compose state: it is read when the content composes, so assigning
     * it later does not cause a redraw by itself, and a new value is used only when that content
     * composes again.
     */
    private var onPlaced: () -> Unit = {}

    init {
        // The ComposeView is built with this layout's context, and its composition starts once the
        // view is attached to a window.
        addView(ComposeView(context).apply {
            setContent {
                ModifyToastGroup(states, onPlaced)
            }
        }, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun updateStates(list: List<PermissionRequestType>) {
        // Clearing and then adding keeps the same list instance the composition observes.
        // Duplicates in list are kept and shown twice, and an empty list makes the group draw
        // nothing.
        states.clear()
        states.addAll(list)
    }

    /**
     * Stores the callback that ModifyToastGroup passes to its column's onPlaced modifier.
     */
    fun setonPlaced(onPlaced: () -> Unit) {
        this.onPlaced = onPlaced
    }

}

//单条提示 样式
@Composable
fun ModifyToast(
    title: String,
    content: String = ""
) {

    // The 10dp padding comes before the Card draws its white surface, so it acts as an outer
    // margin that leaves room for the 8dp shadow. The transparent background draws nothing
    // visible.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                fontSize = 16.sp,
            )
            // The 5dp gap is added even when content is empty, so a title-only toast is 5dp taller
            // than its text.
            Spacer(modifier = Modifier.height(5.dp))
            // The description is skipped only for an empty string, which is the default.
            if (content.isNotEmpty())
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = content,
                    fontSize = 14.sp,
                )
        }
    }
}

//权限组 样式
@Composable
fun ModifyToastGroup(
    list: List<PermissionRequestType>,
    onPlace:()->Unit={},
    onDismiss:()->Unit={}
) {
    // Returning before the Card means an empty list emits nothing, so the wrapping ComposeView has
    // no height and onPlace is never called.
    if (list.isEmpty()) {
        return
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .onPlaced {
                   // This runs each time the column is placed, which can happen again on relayout,
                   // not only once; the layout coordinates are ignored.
                   onPlace()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Read once outside the loop because it prefixes every description.
            val appName = stringResource(R.string.app_name)
            list.forEach {
                   // The generic permission word follows each specific kind name, with no
                   // separator between them.
                   val title = stringResource(R.string.hjt_str_permission)
                   // All six current kinds have a branch, so the else case applies only to kinds
                   // added to the enum later.
                   val titleHint =
                       when (it) {
                           PermissionRequestType.CAMERA -> stringResource(R.string.hjt_str_camera) + title
                           PermissionRequestType.AUDIO -> stringResource(R.string.hjt_str_mic) + title
                           PermissionRequestType.FILE -> stringResource(R.string.hjt_str_store) + title
                           PermissionRequestType.PHONE -> stringResource(R.string.hjt_str_phone) + title
                           PermissionRequestType.LOCATION -> stringResource(R.string.hjt_str_location) + title
                           PermissionRequestType.CALENDAR -> stringResource(R.string.hjt_str_calendar) + title
                           else -> ""
                       }

                   // A description is the app name followed by the kind's text. LOCATION has no
                   // branch here, so it falls to else and gets an empty description while still
                   // showing its title.
                   val content = when (it) {
                       PermissionRequestType.CAMERA -> appName + stringResource(R.string.hjt_describe_camera)
                       PermissionRequestType.AUDIO -> appName + stringResource(R.string.hjt_describe_mic)
                       PermissionRequestType.FILE -> appName + stringResource(R.string.hjt_describe_file)
                       PermissionRequestType.PHONE -> appName + stringResource(R.string.hjt_describe_phone)
                       PermissionRequestType.CALENDAR -> appName + stringResource(R.string.hjt_describe_calendar)
                       else -> ""
                   }

                   // There is one block per entry, so three kinds yield three dot-and-title rows,
                   // each followed by a description line.
                   Column(
                       modifier = Modifier.padding(vertical = 5.dp),
                       verticalArrangement = Arrangement.spacedBy(5.dp),
                       horizontalAlignment = Alignment.Start
                   ) {
                       Row(
                           verticalAlignment = Alignment.CenterVertically,
                           horizontalArrangement = Arrangement.spacedBy(10.dp)
                       ) {
                           ModifyToastHint()
                           Text(
                               modifier = Modifier.fillMaxWidth(),
                               text = titleHint,
                               fontSize = 16.sp,
                           )
                       }

                       // This text is drawn even when content is empty, unlike in ModifyToast.
                       Text(
                           modifier = Modifier
                               .fillMaxWidth(),
                           text = content,
                           fontSize = 14.sp,
                       )
                   }

            }
        }
    }
}


@Composable
fun ModifyToastHint() {
    // colorResource is called here because it must run in composition, not inside the Canvas draw
    // lambda.
    val modifier = Modifier.size(8.dp)
    val hintIconColor = colorResource(R.color.blue_normal)
    Canvas(modifier = modifier) {
        // With no radius or center given, the circle fills the 8dp box: a 4dp radius centred in
        // it.
        drawCircle(
            color = hintIconColor,
        )
    }
}


/**
 * Five entries, including LOCATION, on a full-screen white background.
 */
@Composable
@Preview
fun ModifyToastPreview() {

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.Start
    ) {
        ModifyToastGroup(
            listOf(
                PermissionRequestType.CAMERA,
                PermissionRequestType.AUDIO,
                PermissionRequestType.PHONE,
                PermissionRequestType.FILE,
                PermissionRequestType.LOCATION,
            )
        )
    }
}

/**
 * A two-entry group without fillMaxSize, so the preview wraps the card.
 */
@Composable
@Preview
fun ModifyToastPreview2() {

    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.Start
    ) {
        ModifyToastGroup(
            listOf(
                PermissionRequestType.CAMERA, PermissionRequestType.AUDIO,
            )
        )
    }
}

/**
 * The single-entry case.
 */
@Composable
@Preview
fun ModifyToastPreview3() {

    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.Start
    ) {
        ModifyToastGroup(
            listOf(
                PermissionRequestType.CAMERA
            )
        )
    }
}
