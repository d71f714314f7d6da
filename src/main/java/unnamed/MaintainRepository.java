/*
 * Stores maintenance records in an ObjectBox box and keeps their remark images, held in
 * RemarkImageRepository under record type 4 and the record's box id, in step with them. Saving,
 * updating and deleting a record also rewrite or remove its images, and reading by car attaches
 * them. The untyped delete and update overrides let the class be driven through
 * ObjectDeleteUpdate.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;

import com.calvomex.lorlalia.model.BRMaintain;
import com.calvomex.lorlalia.model.BRMaintain_;
import com.calvomex.lorlalia.model.BRRemarkImage;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MaintainRepository implements ObjectDeleteUpdate {
    public static final Lazy BOX_LAZY = LazyKt.lazy(new BoxInitializer(16));
    /**
     * The box is created on the first getBox call rather than with the repository.
     */
    public final Lazy boxLazy = LazyKt.lazy(new BoxInitializer(17));

    public final Box<BRMaintain> getBox() {
        return (Box<BRMaintain>) this.boxLazy.getValue();
    }

    // Stores the record under a new id and links its remark images to it.
    public final void save(BRMaintain maintain) {
        maintain.getClass();
        // Any stored row is removed and the id reset to 0 so that put stores the record as a new
        // row and assigns it a fresh id.
        if (maintain.getBox_id() > 0L) {
            getBox().remove(maintain.getBox_id());
        }
        maintain.setBox_id(0L);
        getBox().put(maintain);
        Lazy remarkImageRepository = RemarkImageRepository.INSTANCE;
        // Runs after put, so the id used here is the new one; images already stored under that id
        // are cleared before the current list is written.
        RemarkImageRepository.getInstance().removeByRecord(4, maintain.getBox_id());
        List<BRRemarkImage> remarkImages = maintain.getRemarkImages();
        if (remarkImages != null) {
            for (BRRemarkImage remarkImage : remarkImages) {
                // Each image is pointed at this record before all are put in one batch below; a
                // null list writes nothing.
                remarkImage.setRecordType(4);
                remarkImage.setRecordId(maintain.getBox_id());
            }
        }
        List<BRRemarkImage> linkedImages = maintain.getRemarkImages();
        if (linkedImages != null) {
            Lazy imageRepository = RemarkImageRepository.INSTANCE;
            RemarkImageRepository.getInstance().getBox().put(linkedImages);
        }
    }

    public final List<BRMaintain> findByCarId(long carId) {
        // Newest first by ADD_TIME; the query is closed on both the success and the failure path.
        Query<BRMaintain> query = getBox().query().equal(BRMaintain_.CAR_ID, carId).orderDesc(BRMaintain_.ADD_TIME).build();
        List<BRMaintain> maintains;
        try {
            maintains = query.find();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(query, e);
            }
        }
        query.close();
        for (BRMaintain maintain : maintains) {
            Lazy remarkImageRepository = RemarkImageRepository.INSTANCE;
            // Each record gets a fresh mutable copy of its image list, so callers can edit it
            // before calling save or update.
            maintain.setRemarkImages(new ArrayList((Collection) RemarkImageRepository.getInstance().findByRecord(4, maintain.getBox_id())));
        }
        return maintains;
    }

    @Override // unnamed.ObjectDeleteUpdate
    public final void cleanAll() {
        getBox().removeAll();
    }

    public boolean delete(BRMaintain brMaintain) throws IOException {
        brMaintain.getClass();
        // Removal goes by box id through a query, so a record that is not stored removes nothing
        // and still returns true.
        Query<BRMaintain> query = getBox().query().equal(BRMaintain_.box_id, brMaintain.getBox_id()).build();
        try {
            query.remove();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(query, e);
            }
        }
        query.close();
        Lazy remarkImageRepository = RemarkImageRepository.INSTANCE;
        // Images go after the row, under the same record type 4 and id.
        RemarkImageRepository.getInstance().removeByRecord(4, brMaintain.getBox_id());
        return true;
    }

    public boolean update(BRMaintain brMaintain) {
        brMaintain.getClass();
        // Unlike save, put keeps the existing id, so the images are replaced under that same id.
        getBox().put(brMaintain);
        Lazy remarkImageRepository = RemarkImageRepository.INSTANCE;
        RemarkImageRepository.getInstance().removeByRecord(4, brMaintain.getBox_id());
        List<BRRemarkImage> remarkImages = brMaintain.getRemarkImages();
        if (remarkImages != null) {
            for (BRRemarkImage remarkImage : remarkImages) {
                remarkImage.setRecordType(4);
                remarkImage.setRecordId(brMaintain.getBox_id());
            }
        }
        List<BRRemarkImage> linkedImages = brMaintain.getRemarkImages();
        if (linkedImages != null) {
            Lazy imageRepository = RemarkImageRepository.INSTANCE;
            RemarkImageRepository.getInstance().getBox().put(linkedImages);
        }
        return true;
    }

    @Override // unnamed.ObjectDeleteUpdate
    public boolean delete(Object obj) throws IOException {
        // Casts to BRMaintain; any other object fails with ClassCastException.
        return delete((BRMaintain) obj);
    }

    @Override // unnamed.ObjectDeleteUpdate
    public boolean update(Object obj) {
        return update((BRMaintain) obj);
    }
}
