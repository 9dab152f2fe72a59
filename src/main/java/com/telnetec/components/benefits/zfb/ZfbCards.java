/*
 * Holds card and employee address data as a JsonModel, passed between activities as a Parcelable
 * through the JsonParcelableCreator in CREATOR. The screens here use only the first card, read
 * through getFirstCard, and the single address.
 */
package com.telnetec.components.benefits.zfb;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class ZfbCards extends JsonModel {
    /**
     * Parcelable needs a static CREATOR field; this one rebuilds ZfbCards instances from a Parcel.
     */
    public static final Parcelable.Creator<ZfbCards> CREATOR = new JsonParcelableCreator<ZfbCards>(ZfbCards.class);

    private List<Card> cards;
    private EmployeeAddress employeeAddress;

    public List<Card> getCards() {
        return cards;
    }

    /**
     * Returns null instead of throwing when cards is null or empty; otherwise returns the element
     * at index 0.
     */
    public Card getFirstCard() {
        if(cards == null || cards.size() <= 0) {
            return null;
        }

        return cards.get(0);
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public EmployeeAddress getEmployeeAddress() {
        return employeeAddress;
    }

    public void setEmployeeAddress(EmployeeAddress employeeAddress) {
        this.employeeAddress = employeeAddress;
    }

    /**
     * Field names differ from the accessors: employeeAddress is line one and employeeAddress2 is
     * line two.
     */
    public class EmployeeAddress {
        String employeeAddress;
        String employeeAddress2;
        String employeeCityStateZip;

        public String getEmployeeCityStateZip() {
            return employeeCityStateZip;
        }

        public void setEmployeeCityStateZip(String employeeCityStateZip) {
            this.employeeCityStateZip = employeeCityStateZip;
        }

        public String getEmployeeAddressLineOne() {
            return employeeAddress;
        }

        public void setEmployeeAddressLineOne(String employeeAddress) {
            this.employeeAddress = employeeAddress;
        }

        public String getEmployeeAddressLineTwo() { return employeeAddress2; }

    }

    /**
     * Expiration is kept as a String, and ZfbActivity shows it exactly as stored.
     */
    public class Card {
        String expiration;
        String cardNumberLastFour;

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getCardNumberLastFour() {
            return cardNumberLastFour;
        }

        public void setCardNumberLastFour(String cardNumberLastFour) {
            this.cardNumberLastFour = cardNumberLastFour;
        }
    }
}
