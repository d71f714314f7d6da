/*
 * Compares a super and a sub descriptor and returns 3 or 4, with getCount fixed at 1. A labeled
 * block adds extra checks only when the super is a ClassDescriptor and the sub is a non-excluded
 * Candidate whose name is in either special name set. Any of those checks can return 3 early.
 * Otherwise isRemovalDifferent decides: 4 when it reports no difference, 3 when it does.
 */
package unnamed;

public final class OverridabilityChecker implements CountingComparator {
   @Override
   public final int getCount() {
      return 1;
   }

   @Override
   public final int compare(Descriptor superDescriptor, Descriptor subDescriptor, AbstractDescriptorBase subClass) {
      specialNames: {
         if (superDescriptor instanceof ClassDescriptor && subDescriptor instanceof Candidate && !AppUtils.isExcluded(subDescriptor)) {
            Candidate subCandidate = (Candidate)subDescriptor;
            NamedDeclaration named = (NamedDeclaration)subCandidate;
            Identifier name = named.getName();
            if (!NameFilterBase.SPECIAL_NAMES.contains(name)) {
               Identifier otherName = named.getName();
               if (!NameFilterBase.OTHER_NAMES.contains(otherName)) {
                  // Names in neither set leave the block and go straight to the final check.
                  break specialNames;
               }
            }

            ClassDescriptor originalClass = TypeChecker.getOriginalClass((ClassDescriptor)superDescriptor);
            boolean superIsCandidate = superDescriptor instanceof Candidate;
            Candidate superCandidate;
            if (superIsCandidate) {
               superCandidate = (Candidate)superDescriptor;
            } else {
               superCandidate = null;
            }

            // Example: a sub that is not open, over a super that is not a Candidate, returns 3. An
            // open sub with a non-null original class passes on to the next check.
            if ((superCandidate == null || subCandidate.isOpen() != superCandidate.isOpen()) && (originalClass == null || !subCandidate.isOpen())) {
               return 3;
            }

            if (subClass instanceof ExpandedScope && subCandidate.getExtensionReceiver() == null && originalClass != null && !TypeChecker.isSubclassOf(subClass, originalClass)) {
               if (!(originalClass instanceof Candidate) || !superIsCandidate || NameFilter.filterByName((Candidate)originalClass) == null) {
                  return 3;
               }

               String subSignature = AdLogger.getSignature(subCandidate, 2);
               Candidate superOriginal = ((Candidate)superDescriptor).getOriginal();
               if (!subSignature.equals(AdLogger.getSignature(superOriginal, 2))) {
                  return 3;
               }
            }
         }
      }

      if (!OverridingUtil.isRemovalDifferent(superDescriptor, subDescriptor)) {
         return 4;
      } else {
         return 3;
      }
   }
}
