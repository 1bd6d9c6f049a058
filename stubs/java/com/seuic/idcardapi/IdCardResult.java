// Stand-in for the Seuic (东大) NFC ID card SDK's decoded card.
package com.seuic.idcardapi;

public class IdCardResult {
    private final String name, gender, nation, birthday, address, idNumber, office, startDate, endDate;

    public IdCardResult(String name, String gender, String nation, String birthday, String address, String idNumber,
                        String office, String startDate, String endDate) {
        this.name = name;
        this.gender = gender;
        this.nation = nation;
        this.birthday = birthday;
        this.address = address;
        this.idNumber = idNumber;
        this.office = office;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getName() { return name; }
    public String getGender() { return gender; }
    public String getNation() { return nation; }
    public String getBirthday() { return birthday; }
    public String getAddress() { return address; }
    public String getIdNumber() { return idNumber; }
    public String getOffice() { return office; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
}
