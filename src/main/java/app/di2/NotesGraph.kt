package app.di2

import app.attachments.NoteNavigator
import app.core.device.FileProviderHelper
import app.core.device.TakePhotoRequest
import app.domain.AddressGeocoder
import app.domain.PlaceSearch
import app.notes.edit.NoteState
import app.clockin2.TimeCardSyncUseCase
import app.timeclock.ClockTimeCardState
import app.timeclock.ClockTimeCardViewModel
import app.notes.edit.NoteViewModel
import app.notes2.CreateNoteUseCase
import app.notes2.DeleteNoteUseCase
import app.notes2.DownloadAttachmentUseCase
import app.notes2.PhotoLocationResolver
import app.notes2.PhotoUploadUseCase
import app.notes2.RemoveAttachmentUseCase
import app.notes2.UpdateNoteUseCase
import app.viewmodel.ComponentFactory
import app.geo.CornerPoints
import app.geofence.PlacesRepository
import com.google.android.libraries.places.api.Places

/**
 * The note screen's bindings: its view model on the tasks graph's notes repository, the photo requests and
 * uploads, the location of a note's photos, and the notes navigator.
 */
internal class NotesGraph(component: AppComponent) : AreaGraph(component) {

    /** The notes screens' navigator ([app.navigation.presenters.NotesNavigator] on the app's navigation). */
    internal var navigator: NoteNavigator by Bound { component.tasks.notesNavigator as NoteNavigator }

    val takePhotoRequest by lazy { TakePhotoRequest(FileProviderHelper(component.app)) }

    private val placeSearch by lazy {
        Places.initialize(component.app, "YOUR_GOOGLE_PLACES_API_KEY")
        PlaceSearch(PlacesRepository(Places.createClient(component.app), CornerPoints()))
    }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(NoteViewModel::class.java) { s: NoteState ->
                val notes = component.tasks.notes
                val auth = component.auth
                NoteViewModel(
                    s, auth.selectImagesRequest, takePhotoRequest, PhotoUploadUseCase(auth.imageUploader),
                    UpdateNoteUseCase(notes, auth.employeeCache), CreateNoteUseCase(notes, auth.employeeCache), DeleteNoteUseCase(notes, auth.employeeCache),
                    RemoveAttachmentUseCase(notes), DownloadAttachmentUseCase(notes), auth.employeeCache, auth.orgFeaturesCache,
                    PhotoLocationResolver(
                        component.start.launchActivityHolder, auth.employeeCache, auth.orgFeaturesCache, AddressGeocoder(component.app),
                        placeSearch, component.clock.currentLocation, component.tasks.siteProjects,
                    ),
                    component.clock.cameraAccess, navigator,
                )
            },
            factory(ClockTimeCardViewModel::class.java) { s: ClockTimeCardState ->
                val notes = component.tasks.notes
                ClockTimeCardViewModel(
                    s, component.auth.employeeCache, component.clock.currentTimeCardCache, TimeCardSyncUseCase(notes),
                    RemoveAttachmentUseCase(notes), DownloadAttachmentUseCase(notes),
                    app.clockin2.TimeCardDetailUseCase(component.clock.timeCardRepository), component.tasks.notesNavigator,
                )
            },
        )
}
