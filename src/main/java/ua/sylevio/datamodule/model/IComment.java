package ua.sylevio.datamodule.model;

public interface IComment {
    String getText();

    void setText(String text);

    void setComment(Comment comment);
}
