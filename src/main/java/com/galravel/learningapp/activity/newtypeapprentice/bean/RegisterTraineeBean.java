/*
 * Wraps one DataDTO describing a registration. It holds personal details, education, labor
 * contract dates and images, a work type and a training major, the review outcome, and two lists
 * of id and name pairs. No setter derives one field from another: each value, including the string
 * and list forms of the contract images and the work type and training major beside their names,
 * is set on its own. Unset strings and lists read as null, and reviewStatus reads as 0.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

import java.util.List;

public class RegisterTraineeBean {

    /**
     * Null until setData runs, and every read of the registration goes through it, so check it
     * first.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The contract dates and entryDate are plain strings. Nothing here parses them or checks
         * that contractStartTime comes before contractEndTime.
         */
        private String contractEndTime;
        private String contractStartTime;
        /**
         * educationList holds EducationListDTO id and name pairs. It is null when unset, and the
         * getter returns the same list object rather than a copy.
         */
        private List<EducationListDTO> educationList;
        /**
         * eduction and eductionImgs are separate strings, so setting one leaves the other
         * untouched.
         */
        private String eduction;
        private String eductionImgs;
        private String entryDate;
        private String graduateFrom;
        private String id;
        private String idCard;
        /**
         * laborContractImags is one string and laborContractImgList is a list of strings. Neither
         * setter fills in the other, so code that changes one must also set the other if both are
         * read.
         */
        private String laborContractImags;
        private List<String> laborContractImgList;
        private String major;
        private String name;
        private String rejectionReason;
        /**
         * reviewStatus is a primitive int, so an unset value reads 0, the same as an explicit 0.
         * rejectionReason, reviewTime and reviewer are independent strings, and no check ties them
         * to reviewStatus.
         */
        private int reviewStatus;
        private String reviewTime;
        private String reviewer;
        private String sex;
        private String socialNumber;
        /**
         * workTypeName and trainingMajorName are stored apart from workType and trainingMajor, and
         * no setter derives a name from its id or an id from its name.
         */
        private String workTypeName;
        private String trainingMajorName;
        /**
         * workTypeList holds WorkTypeListDTO id and name pairs, and the getter returns the stored
         * list itself.
         */
        private List<WorkTypeListDTO> workTypeList;
        private String trainingMajor;
        private String workType;

        public String getContractEndTime() {
            return contractEndTime;
        }

        public void setContractEndTime(String contractEndTime) {
            this.contractEndTime = contractEndTime;
        }

        public String getContractStartTime() {
            return contractStartTime;
        }

        public void setContractStartTime(String contractStartTime) {
            this.contractStartTime = contractStartTime;
        }

        public List<EducationListDTO> getEducationList() {
            return educationList;
        }

        public void setEducationList(List<EducationListDTO> educationList) {
            this.educationList = educationList;
        }

        public String getEduction() {
            return eduction;
        }

        public void setEduction(String eduction) {
            this.eduction = eduction;
        }

        public String getEductionImgs() {
            return eductionImgs;
        }

        public void setEductionImgs(String eductionImgs) {
            this.eductionImgs = eductionImgs;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public String getGraduateFrom() {
            return graduateFrom;
        }

        public void setGraduateFrom(String graduateFrom) {
            this.graduateFrom = graduateFrom;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getLaborContractImags() {
            return laborContractImags;
        }

        public void setLaborContractImags(String laborContractImags) {
            this.laborContractImags = laborContractImags;
        }

        public List<String> getLaborContractImgList() {
            return laborContractImgList;
        }

        public void setLaborContractImgList(List<String> laborContractImgList) {
            this.laborContractImgList = laborContractImgList;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRejectionReason() {
            return rejectionReason;
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getReviewer() {
            return reviewer;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSocialNumber() {
            return socialNumber;
        }

        public void setSocialNumber(String socialNumber) {
            this.socialNumber = socialNumber;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public String getTrainingMajorName() {
            return trainingMajorName;
        }

        public void setTrainingMajorName(String trainingMajorName) {
            this.trainingMajorName = trainingMajorName;
        }

        public List<WorkTypeListDTO> getWorkTypeList() {
            return workTypeList;
        }

        public void setWorkTypeList(List<WorkTypeListDTO> workTypeList) {
            this.workTypeList = workTypeList;
        }

        public String getTrainingMajor() {
            return trainingMajor;
        }

        public void setTrainingMajor(String trainingMajor) {
            this.trainingMajor = trainingMajor;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        /**
         * An id and name pair. It has the same shape as WorkTypeListDTO but is a separate type, so
         * a list of one cannot be assigned to a field of the other.
         */
        public static class EducationListDTO {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Has the same two string fields as EducationListDTO but is its own class, used for the
         * workTypeList field.
         */
        public static class WorkTypeListDTO {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
