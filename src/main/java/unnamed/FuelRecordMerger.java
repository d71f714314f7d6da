/*
 * Supplies one of three results, chosen by kind, against a fuel record form controller. Kind 0
 * folds the edited record and the previous record into a new record. Kind 1 fetches the last fuel
 * record of the controller's car. Any other kind sets the controller's oil-type flag and returns
 * UnitValue.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRRemarkImage;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class FuelRecordMerger implements Function0 {
	public final byte kind;
	public final FuelRecordFormController context;

	public FuelRecordMerger(FuelRecordFormController context, byte kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public final Object invoke() {
		FuelRecordFormController context = this.context;
		switch (this.kind) {
			case 0: {
				// Combine the edited record with the previous one into a single record
				BRFuelRecord editRecord = context.editRecord;
				// Merging needs both records; if either is null the result is null.
				if (editRecord != null) {
					BRFuelRecord previousRecord = context.previousRecord;
					if (previousRecord != null) {
						// Identity and descriptive fields come from the edited record, so the
						// merged record keeps the edited record's id, date and odometer.
						BRFuelRecord record = new BRFuelRecord();
						record.setBox_id(editRecord.getBox_id());
						record.set_ID(editRecord.get_ID());
						record.setCAR_ID(editRecord.getCAR_ID());
						record.setDATE(editRecord.getDATE());
						record.setODOMETER(editRecord.getODOMETER());
						record.setTYPE(editRecord.getTYPE());
						record.setSTATION_ID(editRecord.getSTATION_ID());
						record.setFORGET_LAST_TIME(editRecord.getFORGET_LAST_TIME());
						record.setReplenishType(editRecord.getReplenishType());
						float liter = editRecord.getLiter();
						// Amounts add up and the price is recomputed: previous 20 L for 200 plus
						// edited 30 L for 300 gives totalLiter 50, YUAN 500 and PRICE 10.
						float totalLiter = previousRecord.getLiter() + liter;
						float yuan = editRecord.getYUAN();
						record.setYUAN(previousRecord.getYUAN() + yuan);
						float payYuan = editRecord.getPayYuan();
						record.setSF_YUAN(previousRecord.getPayYuan() + payYuan);
						// With no positive total volume the division is skipped and the edited
						// record's price is kept.
						record.setPRICE(totalLiter > 0.0F ? record.getYUAN() / totalLiter : editRecord.getPRICE());
						record.setGASS_UP(previousRecord.getGASS_UP());
						record.setLIGHT_ON(previousRecord.getLIGHT_ON());
						// The edited remark comes first; null or blank remarks are dropped and the
						// rest are joined with a newline.
						Iterable remarks = (Iterable) ListUtils.listOf(
								new String[]{editRecord.getREMARK(), previousRecord.getREMARK()});
						ArrayList nonBlankRemarks = new ArrayList<>();
						for (Object element : remarks) {
							String remark = (String) element;
							if (remark != null && !StringUtils.isBlank(remark)) {
								nonBlankRemarks.add(element);
							}
						}
						record.setREMARK(CollectionUtils2.joinToString(nonBlankRemarks, "\n", null, null, null, 62));
						ArrayList images = new ArrayList<>();
						ArrayList<BRRemarkImage> remarkImages = editRecord.getRemarkImages();
						if (remarkImages != null) {
							images.addAll(remarkImages);
						}
						Iterable previousImages = previousRecord.getRemarkImages();
						// Previous images are checked only against the list as it stood before
						// this loop, so two same-named previous images both survive when the
						// edited record has no image of that name.
						if (previousImages != null) {
							// Add only images whose name is not already present
							ArrayList newImages = new ArrayList<>();
							outer:
							for (Object element : previousImages) {
								BRRemarkImage image = (BRRemarkImage) element;
								if (!images.isEmpty()) {
									for (BRRemarkImage existing : (ArrayList<BRRemarkImage>) images) {
										if (ObjectUtils.areEqual(existing.getName(), image.getName())) {
											continue outer;
										}
									}
								}
								newImages.add(element);
							}
							images.addAll(newImages);
						}
						record.setRemarkImages(images);
						return record;
					}
				}
				return null;
			}
			case 1: {
				BRCar car = context.getCar();
				return FuelRecordRepo.getLastFuelRecord(car);
			}
			default:
				context.oilTypeSet = true;
				return UnitValue.INSTANCE;
		}
	}
}
