/*
 * One contact with a name, a number string, a check flag and an int image value.
 */
package duplicate.file.remover.data.cleaner.Models;

public class ContactsChildZak {
    boolean check;
    int image;
    String name;
    String number;

    /**
     * The image field is not set here and stays 0 until setImage is called. The number is kept as
     * a string exactly as given.
     */
    public ContactsChildZak(String name, String number, boolean check) {
        this.name = name;
        this.number = number;
        this.check = check;
    }

    public int getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
